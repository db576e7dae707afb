package app.work;

import androidx.annotation.NonNull;



import java.util.HashMap;
import java.util.Map;


/**
 * Keeps one delayed runnable per work id and hands the work to the scheduler when it runs.
 */
public class DelayedWorkTracker {

    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final Scheduler scheduler;
    public final RunnableScheduler alarm;

    public final Map<String, Runnable> runnables;

    public DelayedWorkTracker(@NonNull Scheduler scheduler, @NonNull RunnableScheduler alarm) {
        this.scheduler = scheduler;
        this.alarm = alarm;
        this.runnables = new HashMap<>();
    }

    public void schedule(@NonNull final WorkSpec workSpec) {
        // Cancel any runnable still pending for the same work before scheduling a new one.
        Runnable runnable = runnables.remove(workSpec.id);
        if (runnable != null) {
            alarm.cancel(runnable);
        }

        runnable = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG,
                        String.format("Scheduling work %s", workSpec.id));
                scheduler.schedule(workSpec);
            }
        };
        // Only the newest runnable per id is kept, so cancel reaches the most recent schedule.
        runnables.put(workSpec.id, runnable);
        long now = System.currentTimeMillis();
        // calculateNextRunTime() is used as an absolute wall-clock time in milliseconds; a time already past
        // gives a negative delay, which is passed on unchanged.
        long delay = workSpec.calculateNextRunTime() - now;
        alarm.scheduleWithDelay(delay, runnable);
    }

    /**
     * Ids with no pending runnable are ignored.
     */
    public void cancel(@NonNull String workSpecId) {
        Runnable runnable = runnables.remove(workSpecId);
        if (runnable != null) {
            alarm.cancel(runnable);
        }
    }
}
