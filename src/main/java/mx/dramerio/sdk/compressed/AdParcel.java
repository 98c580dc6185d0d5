package mx.dramerio.sdk.compressed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

// The values of one ad call argument, sent as a bundle.
public class AdParcel implements Parcelable {
    /**
     * Final reference, but the bundle itself stays mutable after construction.
     */
    public final Bundle values;

    public AdParcel(Bundle values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the bundle is written, so a subclass CREATOR must read exactly one bundle back.
        dest.writeBundle(values);
    }
}
