/*
 * Two-argument callback: run executes it, and defer returns a BindingResult for two arguments.
 */
package callback;

public interface Action2<T1, T2> {
    BindingResult defer(T1 arg1, T2 arg2);

    void run(T1 t1, T2 t2);
}
