/*
 * Holds process-wide values: a processor count read once at class initialization, and a system
 * property lookup that returns null when a SecurityException denies access.
 */
package mx.dramerio.sdk.compressed

class SystemUtils {

    companion object {
        @JvmField
        val PROCESSOR_COUNT: Int = Runtime.getRuntime().availableProcessors()


        @JvmStatic
        fun getSystemProperty(property: String): String? {
            var value: String?
            try {
                value = System.getProperty(property)
            } catch (ex: SecurityException) {
                value = null
            }

            return value
        }
    }

}
