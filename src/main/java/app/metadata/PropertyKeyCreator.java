/*
 * Rebuilds a CustomPropertyKey from a parcel field block. Field 2 gives the key string and field 3
 * gives the visibility int, and any other field id is skipped. The block is closed with
 * finishBlock before the key is built, and newArray supplies arrays of CustomPropertyKey.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.CustomPropertyKey;

import parcel.ParcelReader;

public final class PropertyKeyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int blockEnd = ParcelReader.readBlockEnd(parcel);
        // Known field ids start at 2 here, so a field with id 1 goes to the skip branch. A missing
        // key stays null.
        String key = null;
        // Visibility stays 0 when field 3 is absent.
        int visibility = 0;

        while (parcel.dataPosition() < blockEnd) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    key = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    visibility = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }

        ParcelReader.finishBlock(parcel, blockEnd);
        return new CustomPropertyKey(key, visibility);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CustomPropertyKey[size];
    }

}
