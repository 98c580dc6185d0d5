package mx.dramerio.sdk.compressed;

import android.os.Parcel;

public final class AdConfigReader {
    // Reads the config from a reply and recycles the reply.
    public static AdConfig readAdConfig(Parcel reply) {
        AdConfig config = ParcelHelper.readParcelable(reply, AdConfig.CREATOR);
        // The reply is recycled here, so callers must not touch it afterwards.
        reply.recycle();
        return config;
    }
}
