package mx.dramerio.sdk.compressed

import kotlin.coroutines.CoroutineContext as ExecutionContext

/**
 * Extends ExecutionContext.Element, so a key is itself a context element.
 */
public interface StateKey<S> : ExecutionContext.Element {

    public operator fun get(context: ExecutionContext): S

    public operator fun set(context: ExecutionContext, value: S)
}
