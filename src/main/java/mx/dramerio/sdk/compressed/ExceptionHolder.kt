/*
 * Wraps a Throwable with an int flag, _handled, that other code can change atomically through the
 * shared handledUpdater.
 */
package mx.dramerio.sdk.compressed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class ExceptionHolder(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    /**
     * Kept as a volatile Int holding 1 or 0, not a Boolean, because AtomicIntegerFieldUpdater
     * works only on volatile int fields.
     */
    @Suppress("unused") @JvmField @Volatile var _handled: Int = if (handled) 1 else 0

    companion object {
        @JvmField
        val handledUpdater: AtomicIntegerFieldUpdater<ExceptionHolder> =
            AtomicIntegerFieldUpdater.newUpdater(ExceptionHolder::class.java, "_handled")
    }

    override fun toString(): String = "${this::class.java.simpleName}[$cause]"
}
