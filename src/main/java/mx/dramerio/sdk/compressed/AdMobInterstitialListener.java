package mx.dramerio.sdk.compressed;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

/**
 * Bridges load results for an interstitial into a MediationListener for the given adapter.
 */
public final class AdMobInterstitialListener extends AdListenerBase {
    public final AbstractAdViewAdapter adapter;
    public final MediationListener mediationListener;

    public AdMobInterstitialListener(AbstractAdViewAdapter adapter, MediationListener mediationListener) {
        this.adapter = adapter;
        this.mediationListener = mediationListener;
    }

    @Override
    public final void onFailure(LoadError adError) {
        ((MediationListenerImpl) mediationListener).onAdFailedToLoad(
                (MediationInterstitialAdapter) adapter, (InterstitialLoadError) adError);
    }

    @Override
    public final void onSuccess(Object adFactory) {
        // The loaded ad is stored on the adapter before its listener is wired and before
        // onAdLoaded is reported.
        final InterstitialAd interstitialAd = (InterstitialAd) adFactory;
        final AbstractAdViewAdapter adapter = this.adapter;

        adapter.mInterstitialAd = interstitialAd;

        InterstitialAdListenerBridge interstitialAdListener =
                new InterstitialAdListenerBridge(adapter, mediationListener);
        InterstitialAdImpl interstitialAdImpl = (InterstitialAdImpl) interstitialAd;
        try {
            RemoteInterstitialAd remoteAd = interstitialAdImpl.remoteAd;
            // With no remote ad the listener is not attached, but the load is still reported
            // below.
            if (remoteAd != null) {
                remoteAd.setListener(new ListenerProxy(interstitialAdListener));
            }
        } catch (RemoteException e) {
            // A failed remote call is only logged, so onAdLoaded still fires.
            AdLogger.error("#007 Could not call remote method.", e);
        }
        ((MediationListenerImpl) mediationListener).onAdLoaded(this.adapter);
    }
}
