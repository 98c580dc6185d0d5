package mx.dramerio.sdk.compressed;

public class InterstitialAdImpl implements InterstitialAd {
    /**
     * Set once, at construction.
     */
    public final RemoteInterstitialAd remoteAd;

    public InterstitialAdImpl(RemoteInterstitialAd remoteAd) {
        this.remoteAd = remoteAd;
    }
}
