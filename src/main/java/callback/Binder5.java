/*
 * Captures a five-argument action and five raw-typed arguments in a BindingResult lambda that
 * calls run.
 */
package callback;

public final class Binder5<T1, T2, T3, T4, T5> {

    public static BindingResult bind(Action5 action5, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        return () -> action5.run(arg1, arg2, arg3, arg4, arg5);
    }
}
