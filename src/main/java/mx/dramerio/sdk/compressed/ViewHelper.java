package mx.dramerio.sdk.compressed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewHelper {
    public static void setScrollIndicators(View view, int indicators, int mask) {
        ViewCompat.setScrollIndicators(view, indicators, mask);
    }
}
