package mx.dramerio.sdk.compressed;

import android.util.Log;

public final class AdLogger {
    public static void error(String message, Throwable error) {
        // Always logs at error level under the tag "Ads".
        Log.e("Ads", message, error);
    }
}
