/*
 * Writes two tagged-field blocks one after the other into one parcel and reads each back through
 * AchievementEntityCreator. It checks that every written field lands in its own entity field and
 * that fields left out keep their defaults.
 */
package achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.achievement.AchievementEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcel.Blocks;

@RunWith(RobolectricTestRunner.class)
public class AchievementEntityCreatorTest {

    @Test
    public void readsEachFieldIntoItsPlace() {
        Parcel parcel = Parcel.obtain();
        int block = Blocks.begin(parcel);
        // Id 18 is written before id 1, so the check does not depend on fields being in id order.
        Blocks.string(parcel, 18, "last");
        Blocks.string(parcel, 1, "first");
        Blocks.integer(parcel, 2, 2);
        Blocks.parcelable(parcel, 5, Uri.parse("content://icons/5"));
        Blocks.parcelable(parcel, 11, new PlayerEntity("player-11"));
        Blocks.integer(parcel, 13, 13);
        Blocks.integer(parcel, 40, 40);
        Blocks.longValue(parcel, 15, 15L);
        Blocks.floatValue(parcel, 17, 0.5f);
        Blocks.end(parcel, block);
        block = Blocks.begin(parcel);
        Blocks.string(parcel, 3, "only");
        Blocks.end(parcel, block);
        // Writing moved the position to the end, so reading has to start again from the first
        // block.
        parcel.setDataPosition(0);

        AchievementEntityCreator creator = new AchievementEntityCreator();
        AchievementEntity full = (AchievementEntity) creator.createFromParcel(parcel);
        assertEquals("first", full.string1);
        assertEquals(2, full.int2);
        assertEquals(Uri.parse("content://icons/5"), full.uri5);
        // Id 7 is never written, so this URI stays null.
        assertNull(full.uri7);
        assertEquals("player-11", full.player11.playerId);
        assertEquals(13, full.int13);
        assertEquals(15L, full.long15);
        assertEquals(0.5f, full.float17, 0f);
        assertEquals("last", full.string18);

        // This read starts where the first one stopped, so the first read must have ended exactly
        // at the end of its block.
        AchievementEntity sparse = (AchievementEntity) creator.createFromParcel(parcel);
        assertEquals("only", sparse.string3);
        assertNull(sparse.string1);
        // The sparse block has no id 17, and the expected value for it is -1 rather than 0.
        assertEquals(-1f, sparse.float17, 0f);
        parcel.recycle();
    }
}
