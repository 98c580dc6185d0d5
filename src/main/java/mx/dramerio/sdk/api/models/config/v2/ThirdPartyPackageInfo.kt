package mx.dramerio.sdk.api.models.config.v2

/**
 * Data holder; equality and hashCode compare all four fields.
 */
data class ThirdPartyPackageInfo(
    val name: String,
    val packageName: String,
    val versionCode: Int,
    val versionName: String
)
