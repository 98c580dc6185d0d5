package mx.dramerio.sdk.exceptions

class HuwiException(message: String?) : Exception(message)
