/*
 * One-argument callback: accept runs it, and defer returns a BindingResult for an argument.
 */
package callback;

public interface Action1<T> {
    void accept(T t);

    BindingResult defer(T t);
}
