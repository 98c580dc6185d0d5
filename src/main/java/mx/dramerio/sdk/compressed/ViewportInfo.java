package mx.dramerio.sdk.compressed;

import android.graphics.Rect;

public class ViewportInfo {
    public final Rect visibleRect;

    public ViewportInfo(Rect visibleRect) {
        this.visibleRect = visibleRect;
    }
}
