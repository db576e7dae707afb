/*
 * Checks that PropertyKeyCreator rebuilds a CustomPropertyKey from a parcel block whose fields are
 * written out of order.
 */
package app.metadata;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.drive.metadata.CustomPropertyKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcel.Blocks;

@RunWith(RobolectricTestRunner.class)
public class PropertyKeyCreatorTest {

    @Test
    public void readsTheKeyAndVisibilityAndSkipsFieldOne() {
        Parcel parcel = Parcel.obtain();
        // Field 1 holds 42, field 3 the visibility 1, field 2 the key; the creator must find
        // fields by number and pass over field 1.
        int block = Blocks.begin(parcel);
        Blocks.integer(parcel, 1, 42);
        Blocks.integer(parcel, 3, 1);
        Blocks.string(parcel, 2, "colour");
        Blocks.end(parcel, block);
        parcel.setDataPosition(0);

        CustomPropertyKey key = (CustomPropertyKey) new PropertyKeyCreator().createFromParcel(parcel);
        assertEquals("colour", key.key);
        assertEquals(1, key.visibility);
        // The whole block is consumed, the skipped field included.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }
}
