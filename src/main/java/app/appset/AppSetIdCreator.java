/*
 * Rebuilds a zza object from a parcel that holds one field block. It reads where the block ends,
 * then walks each field header until the read position reaches that end. Field 1 and field 2 are
 * kept as strings, and any other field is skipped. The block is then closed with finishBlock
 * before the object is built, and newArray supplies zza arrays of the requested size.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;

import parcel.ParcelReader;

public final class AppSetIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int blockEnd = ParcelReader.readBlockEnd(parcel);
        // A field that is missing from the parcel stays null and is passed to the constructor as
        // null.
        String appSetId = null;
        String secondValue = null;

        while (parcel.dataPosition() < blockEnd) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    appSetId = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    secondValue = ParcelReader.readString(parcel, header);
                    break;
                // Unknown field ids are skipped, so a parcel with extra fields still decodes. A
                // repeated known id overwrites the value read earlier.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }

        ParcelReader.finishBlock(parcel, blockEnd);
        return new zza(appSetId, secondValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zza[size];
    }

}
