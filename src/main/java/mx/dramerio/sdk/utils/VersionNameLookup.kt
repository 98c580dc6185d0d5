/*
 * Wraps PackageManager as a function from a package name to its versionName. It throws
 * NameNotFoundException when the package is missing or has no version name.
 */
package mx.dramerio.sdk.utils

import android.content.pm.PackageManager

internal class VersionNameLookup(private val packageManager: PackageManager) : (String) -> String {
    override fun invoke(packageName: String) = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).versionName
        ?: throw PackageManager.NameNotFoundException(packageName)
}
