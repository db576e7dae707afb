package app.functional;

/**
 * Maps one value to another.
 */
@FunctionalInterface
public interface Mapper<T, R> {
    R apply(T value);
}
