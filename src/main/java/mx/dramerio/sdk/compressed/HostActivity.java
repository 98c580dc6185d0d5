package mx.dramerio.sdk.compressed;

// The ad's web view host.
public interface HostActivity {
    void releaseSurface();

    void detachView();

    void onPause();

    HostView getHostView();
}
