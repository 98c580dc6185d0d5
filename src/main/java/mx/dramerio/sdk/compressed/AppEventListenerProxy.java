package mx.dramerio.sdk.compressed;

import android.os.IBinder;

public final class AppEventListenerProxy extends RemoteServiceBase implements AppEventListener {
    public AppEventListenerProxy(IBinder binder) {
        // The descriptor must match the one the remote side checks.
        super(binder, "com.google.android.gms.ads.internal.client.IAppEventListener");
    }
}
