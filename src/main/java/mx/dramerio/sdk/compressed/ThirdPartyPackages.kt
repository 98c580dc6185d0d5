/*
 * Maps a social network to fixed app package details. INSTAGRAM gets its own entry, and every
 * other network, FACEBOOK included, falls to the else entry.
 */
package mx.dramerio.sdk.compressed

import mx.dramerio.sdk.api.models.config.v2.ThirdPartyPackageInfo
import mx.dramerio.sdk.internal.SocialNetwork

internal fun SocialNetwork.getPackageInfo() = when (this) {
    SocialNetwork.INSTAGRAM -> ThirdPartyPackageInfo(
        "Instagram",
        "com.instagram.android",
        276028020,
        "177.0.0.30.119"
    )
    else -> ThirdPartyPackageInfo(
        "Facebook Ads",
        "com.facebook.adsmanager",
        282906922,
        "225.0.0.34.119"
    )
}

internal fun getFacebookInfo() = SocialNetwork.FACEBOOK.getPackageInfo()
