package app.debug2;

/**
 * Side of the screen a debug overlay line is shown on.
 */
public enum DebugPosition {
    LEFT,
    RIGHT
}
