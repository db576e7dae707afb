package app.util;

/**
 * Receives one value.
 */
public interface Callback<T> {
    void accept(T value);
}
