package mx.dramerio.sdk.compressed;

public interface ViewportCallback {
    void onViewportChanged(ViewportInfo viewPort);
}
