package app.ui;

import android.view.View;

/**
 * Nested scrolling parent callbacks that also receive an array for reporting the consumed
 * distance of a nested scroll.
 */
public interface NestedScrollingParent3Callbacks extends NestedScrollingParentCallbacks {
    /**
     * Called by a child to propagate a scroll to this parent; the parent reports what it
     * consumed in {@code consumedDelta}.
     */
    public void onNestedScrollWithOffset(View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type, int[] consumedDelta);
}
