/*
 * Five-argument callback: run executes it, and defer returns a BindingResult for five arguments.
 */
package callback;

public interface Action5<T1, T2, T3, T4, T5> {

    BindingResult defer(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5);

    void run(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
}
