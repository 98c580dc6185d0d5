package mx.dramerio.sdk.compressed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.helper.readHeader(parcel);
        long firstValue = 0L;
        long secondValue = 0L;
        long thirdValue = 0L;
        String firstText = null;
        String secondText = null;
        ParcelableInfo info = null;
        String thirdText = null;
        ParcelableItem firstItem = null;
        ParcelableItem secondItem = null;
        ParcelableItem thirdItem = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    firstText = ParcelUtils.helper.readString(parcel, header);
                    break;
                case '\u0003':
                    secondText = ParcelUtils.helper.readString(parcel, header);
                    break;
                case '\u0004':
                    info = ParcelUtils.helper.readParcelable(parcel, header, ParcelableInfo.CREATOR);
                    break;
                case '\u0005':
                    firstValue = ParcelUtils.helper.readLong(parcel, header);
                    break;
                case '\u0006':
                    flag = ParcelUtils.helper.readBoolean(parcel, header);
                    break;
                case '\u0007':
                    thirdText = ParcelUtils.helper.readString(parcel, header);
                    break;
                case '\b':
                    firstItem = ParcelUtils.helper.readParcelable(parcel, header, ParcelableItem.CREATOR);
                    break;
                case '\t':
                    secondValue = ParcelUtils.helper.readLong(parcel, header);
                    break;
                case '\n':
                    secondItem = ParcelUtils.helper.readParcelable(parcel, header, ParcelableItem.CREATOR);
                    break;
                case '\u000b':
                    thirdValue = ParcelUtils.helper.readLong(parcel, header);
                    break;
                case '\f':
                    thirdItem = ParcelUtils.helper.readParcelable(parcel, header, ParcelableItem.CREATOR);
                    break;
                default:
                    ParcelUtils.helper.skipField(parcel, header);
            }
        }
        ParcelUtils.helper.ensureAtEnd(parcel, end);
        return new ParcelableResult(firstText, secondText, info, firstValue, flag, thirdText, firstItem, secondValue, secondItem, thirdValue, thirdItem);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableResult[size];
    }
}
