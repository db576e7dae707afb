/*
 * Captures a two-argument action and both arguments in a BindingResult lambda that calls run.
 */
package callback;

public final class Binder2<T1, T2> {

    public static BindingResult bind(Action2 action2, Object arg1, Object arg2) {
        return () -> action2.run(arg1, arg2);
    }
}
