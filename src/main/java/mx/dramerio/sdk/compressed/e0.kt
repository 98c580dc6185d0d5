package mx.dramerio.sdk.compressed

/**
 * Precondition checks, called as e0.j: a failed check throws.
 */
object e0 {
    object j {
        /** A wrong state throws IllegalStateException. */
        fun c(expression: Boolean) = check(expression)

        /** A null reference throws NullPointerException with the message. */
        fun b(reference: Any?, message: Any) {
            if (reference == null) throw NullPointerException(message.toString())
        }

        /** A wrong argument throws IllegalArgumentException with the message. */
        fun b(expression: Boolean, message: Any) = require(expression) { message }
    }
}
