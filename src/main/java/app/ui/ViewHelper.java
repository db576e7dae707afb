package app.ui;

import android.view.View;

/**
 * Helper for nested scrolling calls on a {@link View}.
 */
public final class ViewHelper {
    /** Stops the view's nested scroll, through {@link NestedScrollStopper} where it has one. */
    public static void stopNestedScroll(View view) {
        if (view instanceof NestedScrollStopper) {
            ((NestedScrollStopper) view).stopNestedScroll();
        } else {
            view.stopNestedScroll();
        }
    }
}
