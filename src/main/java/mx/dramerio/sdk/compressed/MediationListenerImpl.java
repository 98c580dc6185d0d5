package mx.dramerio.sdk.compressed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

// Receives an adapter's interstitial load results.
public abstract class MediationListenerImpl implements MediationListener {
    public abstract void onAdLoaded(AbstractAdViewAdapter adapter);

    /**
     * A failure gets the adapter as its interstitial type; a success gets the view adapter.
     */
    public abstract void onAdFailedToLoad(MediationInterstitialAdapter adapter, InterstitialLoadError error);
}
