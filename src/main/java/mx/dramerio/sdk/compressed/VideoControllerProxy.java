package mx.dramerio.sdk.compressed;

import android.os.IBinder;

public final class VideoControllerProxy extends RemoteServiceBase implements VideoController {
    public VideoControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoController");
    }
}
