package function;

/** Gives a value each time it is asked, e.g. the current end of a path. */
public interface ValueSupplier<T> {
    T get();
}
