package app.work;

/**
 * A unit of work: its id and when it should next run.
 */
public class WorkSpec {
    public final String id;
    public long periodStartTime;
    public long initialDelay;

    public WorkSpec(String id) {
        this.id = id;
    }

    /** The wall-clock time in milliseconds at which the work should next run. */
    public long calculateNextRunTime() {
        return periodStartTime + initialDelay;
    }
}
