package mx.dramerio.sdk.compressed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdSize extends AdParcel {
    /**
     * Reads the Bundle with this class's loader, so values of this package's classes can be
     * unparcelled.
     */
    public static final Parcelable.Creator<AdSize> CREATOR = new Parcelable.Creator<AdSize>() {
        @Override
        public AdSize createFromParcel(Parcel source) {
            return new AdSize(source.readBundle(AdSize.class.getClassLoader()));
        }

        @Override
        public AdSize[] newArray(int size) {
            return new AdSize[size];
        }
    };

    public AdSize(Bundle values) {
        super(values);
    }
}
