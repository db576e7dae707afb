package app.ui;

/**
 * An action interface used to tell widgets handling nested scroll to stop any ongoing scroll.
 */
public interface NestedScrollStopper {

    /**
     * Instructs the scrollable widget to stop any ongoing scroll.
     */
    void stopNestedScroll();
}
