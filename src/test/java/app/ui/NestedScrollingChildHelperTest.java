/*
 * Builds a three-level view tree whose top view takes vertical nested scrolls and drives a
 * NestedScrollingChildHelper on the bottom view through start, pre-scroll and stop. The middle
 * plain FrameLayout is passed over, so the outer view becomes the parent.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NestedScrollingChildHelperTest {

    /** Takes vertical touch scrolls and consumes half of each pre-scroll. */
    static class HalfTakingParent extends FrameLayout {
        HalfTakingParent(Context context) {
            super(context);
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int axes) {
            // Accepts any scroll whose axes include vertical.
            return (axes & SCROLL_AXIS_VERTICAL) != 0;
        }

        @Override
        public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
            // Integer halving: 40 gives 20, 1 gives 0.
            consumed[1] = dy / 2;
        }
    }

    @Test
    public void handsAScrollToTheAncestorThatTakesIt() {
        Context context = RuntimeEnvironment.getApplication();
        HalfTakingParent outer = new HalfTakingParent(context);
        FrameLayout middle = new FrameLayout(context);
        View child = new View(context);
        outer.addView(middle);
        middle.addView(child);
        NestedScrollingChildHelper helper = new NestedScrollingChildHelper(child);

        // Nested scrolling starts disabled, so nothing starts until it is enabled.
        assertFalse(helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL, 0));
        helper.setNestedScrollingEnabled(true);
        // Horizontal is refused because the outer view only accepts the vertical axis.
        assertFalse(helper.startNestedScroll(View.SCROLL_AXIS_HORIZONTAL, 0));
        assertTrue(helper.startNestedScroll(View.SCROLL_AXIS_VERTICAL, 0));
        assertSame(outer, helper.getNestedScrollParent(0));
        // Only touch type 0 was started; type 1 has no parent.
        assertFalse(helper.hasNestedScrollParent(1));

        // The array starts at 7s to show that the helper zeroes it before asking the parent: 40
        // then yields 0 and 20.
        int[] consumed = {7, 7};
        assertTrue(helper.dispatchNestedPreScroll(0, 40, consumed, null, 0));
        assertArrayEquals(new int[] {0, 20}, consumed);
        // dy 1 halves to 0, so nothing is consumed and the call returns false.
        assertFalse(helper.dispatchNestedPreScroll(0, 1, consumed, null, 0));

        helper.stopNestedScrollForType(0);
        assertFalse(helper.hasNestedScrollParent(0));
        // After stopping, there is no parent, so the dispatch returns false.
        assertFalse(helper.dispatchNestedPreScroll(0, 40, consumed, null, 0));
    }
}
