package mx.dramerio.sdk.compressed

internal typealias StringSequence<T> = Sequence<T>
