/*
 * Checks InsetsCompat's combining, equality and conversions, under Robolectric so the
 * android.graphics Insets and Rect classes work.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Insets;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsetsCompatTest {

    @Test
    public void combinesAndConvertsInsets() {
        // union keeps the larger value per side: left max(1,4)=4, top max(5,2)=5, right 0, bottom
        // max(0,3)=3.
        assertEquals(InsetsCompat.of(4, 5, 0, 3),
                InsetsCompat.union(InsetsCompat.of(1, 5, 0, 0), InsetsCompat.of(4, 2, 0, 3)));
        // of(0,0,0,0) returns the shared EMPTY, while the constructor makes a new object that
        // still compares equal to it.
        assertSame(InsetsCompat.EMPTY, InsetsCompat.of(0, 0, 0, 0));
        assertNotSame(InsetsCompat.EMPTY, new InsetsCompat(0, 0, 0, 0));
        assertEquals(InsetsCompat.EMPTY, new InsetsCompat(0, 0, 0, 0));
        assertEquals(InsetsCompat.of(0, 0, 100, 50), InsetsCompat.fromRect(new Rect(0, 0, 100, 50)));

        Insets framework = InsetsCompat.of(1, 2, 3, 4).toInsets();
        assertEquals(Insets.of(1, 2, 3, 4), framework);
        // Converting to the framework Insets and back gives an equal value.
        assertEquals(InsetsCompat.of(1, 2, 3, 4), InsetsCompat.fromInsets(framework));
        assertEquals("Insets{left=1, top=2, right=3, bottom=4}", InsetsCompat.of(1, 2, 3, 4).toString());
    }
}
