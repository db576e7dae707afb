/*
 * Writes field headers whose low 16 bits hold the id and whose high 16 bits hold the payload size.
 * A high half of 0xffff means the size is in the next int. Fixed-size values write their size in
 * the header; begin and end fill in the size after a string, a parcelable or a whole block.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes the tagged-field blocks that ParcelReader reads, for the creator tests. */
public final class Blocks {
    public static int begin(Parcel parcel, int id) {
        // The 0 written next reserves the length slot, which end overwrites.
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static int begin(Parcel parcel) {
        return begin(parcel, ParcelReader.BLOCK_ID);
    }

    public static void end(Parcel parcel, int start) {
        int position = parcel.dataPosition();
        // start - 4 is the slot that begin reserved. The length is the byte count from start to
        // the current end, and the position is restored so writing can go on.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(position - start);
        parcel.setDataPosition(position);
    }

    public static void string(Parcel parcel, int id, String value) {
        int start = begin(parcel, id);
        parcel.writeString(value);
        end(parcel, start);
    }

    public static void parcelable(Parcel parcel, int id, Parcelable value) {
        int start = begin(parcel, id);
        value.writeToParcel(parcel, 0);
        end(parcel, start);
    }

    public static void integer(Parcel parcel, int id, int value) {
        // 4 << 16 puts the 4-byte size in the high half of the header, beside the id.
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void longValue(Parcel parcel, int id, long value) {
        parcel.writeInt(8 << 16 | id);
        parcel.writeLong(value);
    }

    public static void floatValue(Parcel parcel, int id, float value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeFloat(value);
    }
}
