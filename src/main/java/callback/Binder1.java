/*
 * Captures a one-argument action and its argument in a BindingResult lambda that calls accept.
 */
package callback;

public final class Binder1<T> {

    public static BindingResult bind(Action1 action1, Object arg1) {
        return () -> action1.accept(arg1);
    }
}
