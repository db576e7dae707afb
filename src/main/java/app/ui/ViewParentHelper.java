/*
 * Holds no state: each method picks its route from the parent's runtime type on every call, so a
 * parent that implements the callback interfaces also receives non-touch scroll types, which the
 * framework route drops. The two fling methods skip this choice and always call the parent's
 * framework methods.
 */
package app.ui;

import android.view.View;
import android.view.ViewParent;

/**
 * Sends nested scrolling calls to a {@link ViewParent}: with the event type to a
 * {@link NestedScrollingParentCallbacks}, otherwise, for touch events (type 0) only, through the
 * framework's own nested scrolling methods.
 */
public final class ViewParentHelper {
    public static boolean onStartNestedScroll(ViewParent parent, View child, View target, int axes, int type) {
        if (parent instanceof NestedScrollingParentCallbacks) {
            return ((NestedScrollingParentCallbacks) parent).onStartNestedScroll(child, target, axes, type);
        }
        // For any type other than 0 the && short-circuits, so a plain parent is never asked and
        // the nested scroll is refused.
        return type == 0 && parent.onStartNestedScroll(child, target, axes);
    }

    public static void onNestedScrollAccepted(ViewParent parent, View child, View target, int axes, int type) {
        if (parent instanceof NestedScrollingParentCallbacks) {
            ((NestedScrollingParentCallbacks) parent).onNestedScrollAccepted(child, target, axes, type);
        } else if (type == 0) {
            parent.onNestedScrollAccepted(child, target, axes);
        }
    }

    public static void onStopNestedScroll(ViewParent parent, View target, int type) {
        if (parent instanceof NestedScrollingParentCallbacks) {
            ((NestedScrollingParentCallbacks) parent).onStopNestedScroll(target, type);
        } else if (type == 0) {
            parent.onStopNestedScroll(target);
        }
    }

    /**
     * A parent that cannot report what it consumed is taken to consume all of the unconsumed
     * distance.
     */
    public static void onNestedScroll(ViewParent parent, View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        if (parent instanceof NestedScrollingParent3Callbacks) {
            ((NestedScrollingParent3Callbacks) parent).onNestedScrollWithOffset(target, dxConsumed, dyConsumed,
                    dxUnconsumed, dyUnconsumed, type, consumed);
            // Returning here means a parent that reports its own consumption is not also charged
            // the unconsumed distance below.
            return;
        }
        // Example: dxUnconsumed 5 and dyUnconsumed -3 turn consumed {0, 0} into {5, -3} before the
        // parent is called; consumed needs at least two elements. This is added even when the type
        // is not 0 and no parent method runs.
        consumed[0] += dxUnconsumed;
        consumed[1] += dyUnconsumed;
        if (parent instanceof NestedScrollingParentCallbacks) {
            ((NestedScrollingParentCallbacks) parent).onNestedScroll(target, dxConsumed, dyConsumed,
                    dxUnconsumed, dyUnconsumed, type);
        } else if (type == 0) {
            parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    public static void onNestedPreScroll(ViewParent parent, View target, int dx, int dy, int[] consumed, int type) {
        if (parent instanceof NestedScrollingParentCallbacks) {
            ((NestedScrollingParentCallbacks) parent).onNestedPreScroll(target, dx, dy, consumed, type);
        } else if (type == 0) {
            // For a non-touch type on a plain parent nothing is called, and consumed stays as the
            // caller passed it.
            parent.onNestedPreScroll(target, dx, dy, consumed);
        }
    }

    public static boolean onNestedFling(ViewParent parent, View target, float velocityX, float velocityY,
            boolean consumed) {
        // Passes any parent straight to the framework fling call, with no check of the parent's
        // type.
        return parent.onNestedFling(target, velocityX, velocityY, consumed);
    }

    public static boolean onNestedPreFling(ViewParent parent, View target, float velocityX, float velocityY) {
        return parent.onNestedPreFling(target, velocityX, velocityY);
    }
}
