package providers;

/**
 * Supplies a value when asked.
 */
public interface Provider<T> {
    T get();
}
