// Stand-in for Google Mobile Ads' mediation adapter base (com.google.android.gms:play-services-ads, not served):
// only the field that keeps the loaded interstitial.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
    public Object mInterstitialAd;
}
