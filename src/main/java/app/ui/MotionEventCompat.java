package app.ui;

import android.view.MotionEvent;

/**
 * Helper for accessing features in {@link MotionEvent}.
 */
public final class MotionEventCompat {
    /**
     * Returns true if the event's source contains all bits of the given {@code source}.
     *
     * @param event      the {@link MotionEvent} to check.
     * @param source     the source bits to test for.
     * @return {@code true} if the event's source is of the given {@code source}
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        // Every bit of source must be set. Example: an event source 0b0110 matches 0b0010 but not
        // 0b0011. A source of 0 always matches.
        return (event.getSource() & source) == source;
    }
}
