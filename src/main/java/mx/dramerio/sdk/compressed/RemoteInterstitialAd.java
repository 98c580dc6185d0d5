package mx.dramerio.sdk.compressed;

import android.os.RemoteException;

// The loaded interstitial in the ads service.
public interface RemoteInterstitialAd {
    void setListener(ListenerProxy listener) throws RemoteException;
}
