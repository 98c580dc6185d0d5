/*
 * Abstracts a source of an Int count; the companion DEFAULT forwards each call to an instance that
 * PlatformSupport creates.
 */
package mx.dramerio.sdk.compressed

public abstract class CounterSource {

    abstract fun count(): Int

    public companion object DEFAULT : CounterSource() {
        private val defaultSource: CounterSource = PlatformSupport.instance.createCounterSource()

        override fun count(): Int = defaultSource.count()
    }


}
