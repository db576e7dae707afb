package app.work;

/**
 * Runs runnables after a delay and cancels them before they run.
 */
public interface RunnableScheduler {
    /** Runs the runnable after delayMillis milliseconds. */
    void scheduleWithDelay(long delayMillis, Runnable runnable);

    /** Cancels the runnable if it has not run yet. */
    void cancel(Runnable runnable);
}
