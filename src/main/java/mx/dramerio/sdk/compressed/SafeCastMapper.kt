package mx.dramerio.sdk.compressed

import kotlin.coroutines.CoroutineContext as ExecutionContext

internal object SafeCastMapper : (ExecutionContext.Element?) -> ContextStateElement? {
    override fun invoke(element: ExecutionContext.Element?): ContextStateElement? {
        // Null and elements of any other type both map to null.
        return (element as? ContextStateElement)
    }

}
