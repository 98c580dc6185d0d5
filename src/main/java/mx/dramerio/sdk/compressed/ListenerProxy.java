package mx.dramerio.sdk.compressed;

// Carries the full-screen content events of a remote ad to the bridge.
public final class ListenerProxy {
    /**
     * Fixed at construction.
     */
    public final InterstitialAdListenerBridge bridge;

    public ListenerProxy(InterstitialAdListenerBridge bridge) {
        this.bridge = bridge;
    }
}
