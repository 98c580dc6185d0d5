package mx.dramerio.sdk.compressed;

import android.os.IBinder;

public final class ResponseInfoProxy extends RemoteServiceBase implements ResponseInfo {
    public ResponseInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IResponseInfo");
    }
}
