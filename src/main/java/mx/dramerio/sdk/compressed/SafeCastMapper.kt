/*
 * Maps a coroutine context element to itself when it is a ThreadContextElement, and to null
 * otherwise, including null input.
 */
package mx.dramerio.sdk.compressed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object SafeCastMapper : (CoroutineContext.Element?) -> ThreadContextElement<*>? {
    override fun invoke(element: CoroutineContext.Element?): ThreadContextElement<*>? {
        return (element as? ThreadContextElement<*>)
    }

}
