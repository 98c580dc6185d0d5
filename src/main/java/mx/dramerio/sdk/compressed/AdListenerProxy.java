package mx.dramerio.sdk.compressed;

import android.os.IBinder;

public final class AdListenerProxy extends RemoteServiceBase implements AdListener {
    /**
     * The descriptor string must equal the one the remote binder checks.
     */
    public AdListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdListener");
    }
}
