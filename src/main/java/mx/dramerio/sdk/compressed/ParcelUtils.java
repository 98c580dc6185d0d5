package mx.dramerio.sdk.compressed;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelUtils {
    public static final SafeParcel helper = new SafeParcel();
    public static final Columns columns = new Columns();

    // Reads safe-parcels: an object header giving the end, then fields whose header int holds the id and size.
    public static final class SafeParcel {
        /**
         * Returns the object's end position and throws if the header is not an object header.
         */
        public int readHeader(Parcel parcel) {
            return SafeParcelReader.validateObjectHeader(parcel);
        }

        /**
         * The header int tells each reader the field's size.
         */
        public String readString(Parcel parcel, int header) {
            return SafeParcelReader.createString(parcel, header);
        }

        public <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
            return SafeParcelReader.createParcelable(parcel, header, creator);
        }

        public long readLong(Parcel parcel, int header) {
            return SafeParcelReader.readLong(parcel, header);
        }

        public boolean readBoolean(Parcel parcel, int header) {
            return SafeParcelReader.readBoolean(parcel, header);
        }

        /**
         * Moves past a field this reader does not know, using the size in its header, so parcels
         * with extra fields still read.
         */
        public void skipField(Parcel parcel, int header) {
            SafeParcelReader.skipUnknownField(parcel, header);
        }

        /**
         * Throws unless reading stopped exactly at the end returned by readHeader.
         */
        public void ensureAtEnd(Parcel parcel, int end) {
            SafeParcelReader.ensureAtEnd(parcel, end);
        }
    }

    public static final class Columns {
        // Falls back to the back-quoted name, which a query may give as the column name.
        public int getColumnIndex(Cursor cursor, String name) {
            // When both lookups give -1, the column is absent.
            int index = cursor.getColumnIndex(name);
            return index >= 0 ? index : cursor.getColumnIndex("`" + name + "`");
        }
    }
}
