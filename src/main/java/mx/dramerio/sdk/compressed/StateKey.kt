package mx.dramerio.sdk.compressed

import kotlin.coroutines.CoroutineContext

/**
 * Extends CoroutineContext.Element, so a key is itself a context element.
 */
public interface StateKey<S> : CoroutineContext.Element {

    public operator fun get(context: CoroutineContext): S

    public operator fun set(context: CoroutineContext, value: S)
}
