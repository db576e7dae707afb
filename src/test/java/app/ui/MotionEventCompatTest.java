/*
 * Checks isFromSource on a touchscreen event against a source class, the full source and an
 * unrelated source.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotionEventCompatTest {

    @Test
    public void matchesOnlyWhenEverySourceBitIsSet() {
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        // The touchscreen source includes the pointer class bits, so the class alone matches.
        assertTrue(MotionEventCompat.isFromSource(event, InputDevice.SOURCE_CLASS_POINTER));
        assertTrue(MotionEventCompat.isFromSource(event, InputDevice.SOURCE_TOUCHSCREEN));
        // Mouse shares the pointer class but has device bits the touchscreen lacks, so it does not
        // match.
        assertFalse(MotionEventCompat.isFromSource(event, InputDevice.SOURCE_MOUSE));
        // Events from obtain are returned to Android's pool when done.
        event.recycle();
    }
}
