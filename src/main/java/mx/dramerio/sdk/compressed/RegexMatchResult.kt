package mx.dramerio.sdk.compressed

internal interface RegexMatchResult {
    val groups: List<String>
}
