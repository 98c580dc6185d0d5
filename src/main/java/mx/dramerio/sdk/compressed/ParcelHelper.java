package mx.dramerio.sdk.compressed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    /**
     * A boolean travels as an int, 1 or 0; any nonzero value reads back as true.
     */
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    // A presence int comes before the object, so null can be sent.
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /**
     * A null interface is sent as a null binder.
     */
    public static void writeParcelable(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /**
     * This mirrors writeParcelable: 0 means null, and otherwise the creator reads the object right
     * after the flag. If the writer and reader disagree, every later field shifts.
     */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
