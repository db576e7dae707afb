package app.work;

/**
 * Takes work that is due and runs it.
 */
public interface Scheduler {
    void schedule(WorkSpec workSpec);
}
