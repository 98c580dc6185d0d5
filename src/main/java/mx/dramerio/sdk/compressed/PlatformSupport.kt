package mx.dramerio.sdk.compressed

import java.util.concurrent.atomic.AtomicInteger

internal object PlatformSupport {
    val instance get() = this

    fun createCounterSource(): CounterSource = object : CounterSource() {
        private val counter = AtomicInteger()

        override fun count(): Int = counter.incrementAndGet()
    }
}
