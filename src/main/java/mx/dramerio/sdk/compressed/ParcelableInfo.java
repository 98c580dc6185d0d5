package mx.dramerio.sdk.compressed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableInfo implements Parcelable {
    /**
     * Reads the one string in the order writeToParcel wrote it, so a null name comes back as null.
     */
    public static final Parcelable.Creator<ParcelableInfo> CREATOR = new Parcelable.Creator<ParcelableInfo>() {
        @Override
        public ParcelableInfo createFromParcel(Parcel source) {
            return new ParcelableInfo(source.readString());
        }

        @Override
        public ParcelableInfo[] newArray(int size) {
            return new ParcelableInfo[size];
        }
    };

    public final String name;

    public ParcelableInfo(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
