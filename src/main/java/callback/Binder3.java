/*
 * Captures a three-argument action and its arguments in a BindingResult lambda that calls run.
 */
package callback;

public final class Binder3<T1, T2, T3> {

    public static BindingResult bind(Action3 action3, Object arg1, Object arg2, Object arg3) {
        return () -> action3.run(arg1, arg2, arg3);
    }
}
