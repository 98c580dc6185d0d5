package mx.dramerio.sdk.internal

import mx.dramerio.sdk.exceptions.HuwiException

interface HuwiCallback<T> {
    fun onSuccess(result: T)
    fun onCancel()
    fun onError(exception: HuwiException)
}
