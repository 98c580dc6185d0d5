// Stand-in for Google Mobile Ads' interstitial mediation adapter type (play-services-ads, not served).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
