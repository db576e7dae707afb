/*
 * Rebuilds a zzc object from a parcel field block. Field 1 is read as a string and field 2 as an
 * int, and any other field id is skipped. The loop stops when the read position reaches the block
 * end, and the block is closed before the pair is passed to the zzc constructor. newArray supplies
 * zzc arrays.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;

import parcel.ParcelReader;

public final class AppSetScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int blockEnd = ParcelReader.readBlockEnd(parcel);
        String appSetId = null;
        // If field 2 never appears, the scope stays at 0.
        int appSetScope = 0;

        while (parcel.dataPosition() < blockEnd) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    appSetId = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    appSetScope = ParcelReader.readInt(parcel, header);
                    break;
                // Unrecognised ids are skipped so that the loop can continue. A repeated id keeps
                // the last value.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }

        ParcelReader.finishBlock(parcel, blockEnd);
        return new zzc(appSetId, appSetScope);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
