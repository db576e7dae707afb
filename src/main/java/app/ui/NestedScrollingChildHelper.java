package app.ui;

import android.view.View;
import android.view.ViewParent;

/**
 * Helper implementation for nested scroll child views.
 *
 * Finds a cooperating nested scrolling parent and forwards scroll and fling events to it,
 * keeping one parent for touch events (type 0) and one for non-touch events (type 1).
 */
public class NestedScrollingChildHelper {
    /**
     * One parent is kept per type: touchParent for 0 and nonTouchParent for 1.
     */
    public ViewParent nonTouchParent;
    public boolean nestedScrollingEnabled;
    public ViewParent touchParent;
    public int[] tempNestedScrollConsumed;
    public final View view;

    public NestedScrollingChildHelper(View v) {
        view = v;
    }

    /**
     * Dispatches a fling to the touch nested scroll parent.
     *
     * @return the parent's result, or false if nested scrolling is disabled or there is no parent
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (isNestedScrollingEnabled()) {
            // Flings go only to the touch parent.
            ViewParent parent = getNestedScrollParent(0);

            if (parent != null)
                return ViewParentHelper.onNestedFling(parent, view, velocityX, velocityY, consumed);
        }

        return false;
    }

    /**
     * Dispatches a fling to the touch nested scroll parent before this view handles it.
     *
     * @return the parent's result, or false if nested scrolling is disabled or there is no parent
     */
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (isNestedScrollingEnabled()) {
            ViewParent parent = getNestedScrollParent(0);

            if (parent != null)
                return ViewParentHelper.onNestedPreFling(parent, view, velocityX, velocityY);
        }

        return false;
    }

    /**
     * Enable or disable nested scrolling for this view.
     *
     * <p>If nested scrolling was enabled, any nested scroll in progress is stopped first.</p>
     *
     * @param value true to enable nested scrolling, false to disable it.
     */
    public void setNestedScrollingEnabled(boolean value) {
        // A running scroll is stopped whenever nested scrolling was enabled, even if value is true
        // again.
        if (nestedScrollingEnabled)
            ViewHelper.stopNestedScroll(view);
        nestedScrollingEnabled = value;
    }

    /**
     * @return whether nested scrolling is enabled for this view
     */
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingEnabled;
    }

    /**
     * Begin a nested scroll along the given axes by walking up the hierarchy until a parent
     * accepts it.
     *
     * @param axes Flags describing which axes are being scrolled.
     * @param type The event type: 0 for touch, 1 for non-touch.
     *
     * @return true if a cooperative parent was found or one is already set for this type.
     */
    public boolean startNestedScroll(int axes, int type) {
        // An existing parent for this type ends the search early, and no new start callbacks are
        // sent.
        if (hasNestedScrollParent(type))
            return true;

        if (isNestedScrollingEnabled()) {
            ViewParent p = view.getParent();

            View child = view;

            while (p != null) {
                // child is always the direct child of p on the way to view. Parents that are not
                // Views leave it unchanged.
                if (ViewParentHelper.onStartNestedScroll(p, child, view, axes, type)) {
                    // The parent is stored before onNestedScrollAccepted, so it is already set
                    // during that callback.
                    setNestedScrollParent(type, p);

                    ViewParentHelper.onNestedScrollAccepted(p, child, view, axes, type);

                    return true;
                }

                if (p instanceof View)
                    child = (View)p;

                p = p.getParent();
            }
        }

        return false;
    }

    /**
     * Stop the nested scroll in progress for the given type and forget its parent.
     */
    public void stopNestedScrollForType(int type) {

        ViewParent nestedScrollParent = getNestedScrollParent(type);

        if (nestedScrollParent != null) {
            ViewParentHelper.onStopNestedScroll(nestedScrollParent, view, type);

            // The parent is cleared only after onStopNestedScroll, so it is still set during that
            // callback.
            setNestedScrollParent(type, null);
        }
    }

    /**
     * Offers a scroll to the nested scroll parent before this view consumes it.
     *
     * @param dX Horizontal scroll distance in pixels.
     * @param dY Vertical scroll distance in pixels.
     * @param consumed Optional output for the distance the parent consumed.
     * @param offsetInWindow Optional. If not null, on return this will contain how far this
     *                       view moved in its window during the call.
     * @param type The event type: 0 for touch, 1 for non-touch.
     *
     * @return true if the parent consumed any part of the scroll.
     */
    public boolean dispatchNestedPreScroll(int dX, int dY, int[] consumed, int[] offsetInWindow, int type) {
        if (isNestedScrollingEnabled()) {
            ViewParent parent = getNestedScrollParent(type);

            // Without a parent, offsetInWindow is left untouched.
            if (parent == null)
                return false;

            // A zero delta is not dispatched. offsetInWindow is zeroed and false is returned.
            if (dX != 0 || dY != 0) {
                int startX = 0,
                        startY = 0;

                if (offsetInWindow != null) {
                    // The location is read before and after the dispatch, so on return
                    // offsetInWindow holds the movement. Example: (10,40) then (10,25) gives
                    // (0,-15).
                    view.getLocationInWindow(offsetInWindow);

                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                // The shared temp array is reused, and later calls overwrite it.
                if (consumed == null)
                    consumed = getTempNestedScrollConsumed();

                // Cleared even when the caller passed its own array, so the array reports only
                // this parent's consumption.
                consumed[0] = 0;
                consumed[1] = 0;

                ViewParentHelper.onNestedPreScroll(parent, view, dX, dY, consumed, type);

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }

                return consumed[0] != 0 || consumed[1] != 0;

            } else if (offsetInWindow != null)
                offsetInWindow[0] = offsetInWindow[1] = 0;
        }

        return false;
    }

    public boolean dispatchNestedScrollTouch(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int[] offsetInWindow) {
        // Touch type, with no consumed array passed on.
        return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow,
                0, null);
    }

    public void dispatchNestedScrollWithOffset(int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed,
            int[] offsetInWindow,
            int type, int[] consumed) {
        dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    /**
     * Reports a scroll step to the nested scroll parent.
     *
     * @param offsetInWindow Optional. If not null, on return this will contain how far this
     *                       view moved in its window during the call.
     * @param type The event type: 0 for touch, 1 for non-touch.
     * @param consumed Optional output for the distance the parent consumed.
     *
     * @return true if the scroll was dispatched to a parent.
     */
    public final boolean dispatchNestedScrollInternal(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int[] offsetInWindow, int type, int[] consumed) {
        if (isNestedScrollingEnabled()) {
            ViewParent parent = getNestedScrollParent(type);
            if (parent == null)
                return false;

            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0,
                        startY = 0;

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                // A caller-supplied consumed array is passed on without being cleared. Only the
                // temp array is zeroed.
                if (consumed == null) {
                    consumed = getTempNestedScrollConsumed();
                    consumed[0] = 0;
                    consumed[1] = 0;
                }

                ViewParentHelper.onNestedScroll(parent, view, dxConsumed, dyConsumed, dxUnconsumed,
                        dyUnconsumed, type, consumed);

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }

                // True means the scroll was dispatched, not that the parent consumed any of it.
                return true;

            } else if (offsetInWindow != null)
                offsetInWindow[0] = offsetInWindow[1] = 0;
        }

        return false;
    }

    /**
     * @param type The event type: 0 for touch, 1 for non-touch.
     *
     * @return whether a nested scroll parent is set for the given type
     */
    public boolean hasNestedScrollParent(int type) {
        return getNestedScrollParent(type) != null;
    }

    public final ViewParent getNestedScrollParent(int type) {
        // Types other than 0 and 1 have no parent, and setNestedScrollParent ignores them.
        switch (type) {
            case 0:
                return touchParent;
            case 1:
                return nonTouchParent;
        }

        return null;
    }

    public final void setNestedScrollParent(int type, ViewParent parent) {
        switch (type) {
            case 0:
                touchParent = parent;
                break;

            case 1:
                nonTouchParent = parent;
        }
    }

    public final int[] getTempNestedScrollConsumed() {
        // Allocated on first use and then kept: index 0 holds x and index 1 holds y.
        if (tempNestedScrollConsumed == null)
            tempNestedScrollConsumed = new int[2];

        return tempNestedScrollConsumed;
    }
}
