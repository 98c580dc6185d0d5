/*
 * Builds browser-style User-Agent strings from the device's Android release and model, plus
 * versions read from the WebView's default agent or from the installed Firefox package. Each
 * lookup is wrapped in runCatching and falls back to a fixed version when it throws or finds no
 * match. Both builders fetch the context from SdkContextHolder on each call.
 */
package mx.dramerio.sdk.utils

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import mx.dramerio.sdk.compressed.SdkContextHolder

object UserAgent {

    @JvmField
    val appleWebKitRegex = Regex("AppleWebKit/([0-9.]+)")
    @JvmField
    val browserImplRegex = Regex("(Chrome/[0-9.]+|Gecko/[0-9.]+)")

    /**
     * Group 1 is the version after "AppleWebKit/". When nothing matches, the result is null and
     * the fallback applies.
     */
    private fun getAppleWebKit(context: Context): String {
        return runCatching {
            val defaultUserAgent = WebSettings.getDefaultUserAgent(context)
            appleWebKitRegex.find(defaultUserAgent)?.groupValues?.get(1)
        }.getOrNull() ?: "537.36"
    }

    private fun getBrowserImplementation(context: Context): String {
        return runCatching {
            val defaultUserAgent = WebSettings.getDefaultUserAgent(context)
            browserImplRegex.find(defaultUserAgent)?.groupValues?.get(1)
        }.getOrNull() ?: "Chrome/84.0.4147.89"
    }

    /**
     * first() throws when the lookup fails for the package, and runCatching turns that into
     * "68.0".
     */
    private fun getFirefoxVersion(context: Context): String {
        return runCatching {
            context.packageManager.let {
                sequenceOf("org.mozilla.firefox").mapTry(VersionNameLookup(it)).first()
            }
        }.getOrDefault("68.0")
    }

    /**
     * The WebKit version appears both in the AppleWebKit token and in the Safari suffix. With the
     * fallbacks, the string ends in "Chrome/84.0.4147.89 Mobile Safari/537.36".
     */
    fun getChrome() = with(getAppleWebKit(SdkContextHolder.getContext())) {
        val implementation = getBrowserImplementation(SdkContextHolder.getContext())
        val safari = String.format("%s Mobile Safari/%s", implementation, this)
        return@with String.format(
            "Mozilla/5.0 (Linux; Android %s; %s) AppleWebKit/%s (KHTML, like Gecko) %s",
            Build.VERSION.RELEASE, Build.MODEL, this, safari
        )
    }

    fun getDefault() = with(getFirefoxVersion(SdkContextHolder.getContext())) {
        val device = String.format("Android %s; Mobile; rv:%s", Build.VERSION.RELEASE, this)
        val firefox = String.format("Mozilla/5.0 (%s) Gecko/%s Firefox/%s", device, this, this)
        return@with firefox.replace("Chrome", "Firefox")
    }
}

/** Failures are dropped, so first() throws when every lookup failed. */
private fun <T, R> Sequence<T>.mapTry(block: (T) -> R): Sequence<R> = mapNotNull { runCatching { block(it) }.getOrNull() }
