package app.factory;

/**
 * Creates a new instance.
 */
public interface Factory<T> extends functional.Factory<T> {
}
