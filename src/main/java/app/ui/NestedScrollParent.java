package app.ui;

/**
 * Marks a view group that takes part in nested scrolling as a parent.
 */
public interface NestedScrollParent {
}
