/*
 * Wraps an array as a Sequence whose iterator walks the array directly, without copying it.
 */
package mx.dramerio.sdk.compressed

internal class ArrayIterable<out T>(val elements: Array<out T>) : Sequence<T> {
    override fun iterator(): Iterator<T> = elements.iterator()
}
