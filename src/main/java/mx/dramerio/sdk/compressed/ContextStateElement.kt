package mx.dramerio.sdk.compressed

internal typealias ContextStateElement = kotlinx.coroutines.ThreadContextElement<*>
