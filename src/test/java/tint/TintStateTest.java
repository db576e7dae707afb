/*
 * Checks TintState under Robolectric. A state built from null has no tint list, SRC_IN mode and no
 * drawable state; a state copied from a filled one shares its tint list and drawable state and
 * reports both sets of changing configurations; newDrawable then rebuilds a TintDrawable that
 * gives the copy back as its constant state and wraps the drawable made from the copied inner
 * state.
 */
package tint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TintStateTest {

    @Test
    public void copiesTheStateAndRebuildsATintedDrawable() {
        TintState empty = new TintState(null);
        assertNull(empty.tintList);
        assertEquals(PorterDuff.Mode.SRC_IN, empty.tintMode);
        assertFalse(empty.hasDrawableState());

        // Inner state that makes red drawables and reports orientation changes, so the copy's
        // configuration mask can be told apart from the state's own locale bit.
        empty.drawableState = new Drawable.ConstantState() {
            public Drawable newDrawable() { return new ColorDrawable(Color.RED); }
            public int getChangingConfigurations() { return ActivityInfo.CONFIG_ORIENTATION; }
        };
        empty.changingConfigs = ActivityInfo.CONFIG_LOCALE;
        empty.tintList = ColorStateList.valueOf(Color.BLUE);
        TintState copy = new TintState(empty);
        assertTrue(copy.hasDrawableState());
        assertSame(empty.tintList, copy.tintList);
        // The copy's mask joins its own locale bit with the orientation bit of the inner drawable
        // state.
        assertEquals(ActivityInfo.CONFIG_LOCALE | ActivityInfo.CONFIG_ORIENTATION, copy.getChangingConfigurations());

        Drawable rebuilt = copy.newDrawable();
        assertTrue(rebuilt instanceof TintDrawable);
        assertSame(copy, rebuilt.getConstantState());
        assertEquals(Color.RED, ((ColorDrawable) ((TintDrawable) rebuilt).drawable).getColor());
    }
}
