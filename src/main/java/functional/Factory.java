package functional;

/**
 * Creates a new instance.
 */
@FunctionalInterface
public interface Factory<T> {
    T create();
}
