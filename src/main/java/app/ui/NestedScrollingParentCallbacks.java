package app.ui;

import android.view.View;

/**
 * Callbacks a nested scrolling parent receives from a child, with the event type
 * (0 for touch, 1 for non-touch).
 */
public interface NestedScrollingParentCallbacks extends NestedScrollParent {
    /**
     * Called by a child to initiate a nested scroll operation.
     *
     * @param child    The direct child of this parent that contains target.
     * @param target   The view that wants to nested scroll.
     * @param axes     Flags describing which axes are being scrolled.
     * @param type     The event type: 0 for touch, 1 for non-touch.
     * @return true if this parent wants to participate in the nested scroll operation.
     */
    boolean onStartNestedScroll(View child, View target, int axes, int type);

    /**
     * Called after this parent accepted a nested scroll operation.
     *
     * @param child    The direct child of this parent that contains target.
     * @param target   The view that wants to nested scroll.
     * @param axes     Flags describing which axes are being scrolled.
     * @param type     The event type: 0 for touch, 1 for non-touch.
     */
    void onNestedScrollAccepted(View child, View target, int axes, int type);

    /**
     * Called when the target ends its participation in the nested scroll operation.
     *
     * @param target   The view that was nested scrolling.
     * @param type     The event type: 0 for touch, 1 for non-touch.
     */
    void onStopNestedScroll(View target, int type);

    /**
     * Called by a child to propagate a scroll to this parent during a nested scroll.
     *
     * @param target       The view that is nested scrolling.
     * @param dxConsumed   Horizontal scroll distance in pixels already consumed by target
     * @param dyConsumed   Vertical scroll distance in pixels already consumed by target
     * @param dxUnconsumed Horizontal scroll distance in pixels not consumed by the target
     * @param dyUnconsumed Vertical scroll distance in pixels not consumed by the target
     * @param type         The event type: 0 for touch, 1 for non-touch.
     */
    void onNestedScroll(View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type);

    /**
     * Called by a child to let this parent consume part of a scroll before the child does.
     *
     * @param target       The view that is nested scrolling.
     * @param dx           Horizontal scroll distance in pixels
     * @param dy           Vertical scroll distance in pixels
     * @param consumed     An output array with the 0 index specifying the horizontal scroll
     *                     distance and the 1 index specifying the vertical scroll distance.
     * @param type         The event type: 0 for touch, 1 for non-touch.
     */
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

}
