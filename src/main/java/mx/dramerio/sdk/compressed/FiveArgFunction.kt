/*
 * Marks a function type with five parameters and result R; it declares no invoke.
 */
package mx.dramerio.sdk.compressed

public interface FiveArgFunction<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
