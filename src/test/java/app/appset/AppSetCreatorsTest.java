/*
 * Checks the two app-set parcel creators. One parcel holds an id block followed by a scope block,
 * and each is read in turn. A parcel without a block header must be rejected.
 */
package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcel.Blocks;
import parcel.ParcelReader;

@RunWith(RobolectricTestRunner.class)
public class AppSetCreatorsTest {

    @Test
    public void readBackTheFieldsWrittenAndSkipUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        int block = Blocks.begin(parcel);
        // Id 9 is written first and never asserted; ids 2 and 1 follow out of order.
        Blocks.integer(parcel, 9, 99);
        Blocks.string(parcel, 2, "second");
        Blocks.string(parcel, 1, "app-set-id");
        Blocks.end(parcel, block);
        block = Blocks.begin(parcel);
        Blocks.integer(parcel, 2, 7);
        Blocks.end(parcel, block);
        parcel.setDataPosition(0);

        zza id = (zza) new AppSetIdCreator().createFromParcel(parcel);
        assertEquals("app-set-id", id.appSetId);
        assertEquals("second", id.secondValue);
        zzc scope = (zzc) new AppSetScopeCreator().createFromParcel(parcel);
        // The scope block wrote no id 1, so appSetId stays null.
        assertNull(scope.appSetId);
        assertEquals(7, scope.appSetScope);
        // newArray gives an array of the requested length.
        assertEquals(3, new AppSetIdCreator().newArray(3).length);
        parcel.recycle();
    }

    @Test
    public void rejectsAParcelThatDoesNotStartWithABlock() {
        Parcel parcel = Parcel.obtain();
        // No block header is written, so the first header read has id 1, and
        // ParcelReader.readBlockEnd throws ParseException when that id is not BLOCK_ID.
        Blocks.string(parcel, 1, "loose");
        parcel.setDataPosition(0);
        assertThrows(ParcelReader.ParseException.class, () -> new AppSetScopeCreator().createFromParcel(parcel));
        parcel.recycle();
    }
}
