/*
 * Clears all WebView cookies on logout through the shared CookieManager; a private helper runs an
 * action on a CookieSyncManager between startSync and stopSync, then calls sync.
 */
package mx.dramerio.sdk.utils

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.annotation.Keep

@Keep
object CookieUtil {

    private fun getCookieManager(): CookieManager {
        return CookieManager.getInstance()
    }

    @JvmStatic
    fun logout(context: Context) {
        getCookieManager().apply {
            removeAllCookies(null)
            // flush writes the cleared cookie store to storage.
            flush()
        }
    }

    @Suppress("DEPRECATION")
    private fun use(manager: CookieSyncManager, action: CookieSyncManager.() -> Unit) {
        manager.startSync()
        action(manager)
        manager.stopSync()
        manager.sync()
    }
}
