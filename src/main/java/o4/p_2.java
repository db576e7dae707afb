package o4;

/**
 * A unit of work: its id and when it should next run.
 */
public class p_2 {
    /** The work's id. */
    public final String a;
    public long periodStartTime;
    public long initialDelay;

    public p_2(String id) {
        this.a = id;
    }

    /** The wall-clock time in milliseconds at which the work should next run. */
    public long a() {
        return periodStartTime + initialDelay;
    }
}
