/*
 * Three-argument callback: run executes it, and defer returns a BindingResult for three arguments.
 */
package callback;

public interface Action3<T1, T2, T3> {

    BindingResult defer(T1 arg1, T2 arg2, T3 arg3);

    void run(T1 t1, T2 t2, T3 t3);
}
