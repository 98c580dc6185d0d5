package mx.dramerio.sdk.compressed;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class InterstitialAdListenerBridge {
    /**
     * Both are fixed at construction.
     */
    public final AbstractAdViewAdapter adapter;
    public final MediationListener listener;

    public InterstitialAdListenerBridge(AbstractAdViewAdapter adapter, MediationListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }
}
