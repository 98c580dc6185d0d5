package mx.dramerio.sdk.compressed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdConfig extends AdParcel {
    public static final Parcelable.Creator<AdConfig> CREATOR = new Parcelable.Creator<AdConfig>() {
        @Override
        public AdConfig createFromParcel(Parcel source) {
            // Reads back exactly the one bundle writeToParcel wrote; this class's loader lets its
            // contents unparcel.
            return new AdConfig(source.readBundle(AdConfig.class.getClassLoader()));
        }

        @Override
        public AdConfig[] newArray(int size) {
            return new AdConfig[size];
        }
    };

    public AdConfig(Bundle values) {
        super(values);
    }
}
