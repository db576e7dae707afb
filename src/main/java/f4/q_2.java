package f4;

/**
 * Runs runnables after a delay and cancels them before they run.
 */
public interface q_2 {
    /** Runs the runnable after delayMillis milliseconds. */
    void a(long delayMillis, Runnable runnable);

    /** Cancels the runnable if it has not run yet. */
    void b(Runnable runnable);
}
