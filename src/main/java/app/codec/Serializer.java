package app.codec;

/**
 * Anything that turns a value into its text form.
 */
public interface Serializer<T> {
    String format(T item);
}
