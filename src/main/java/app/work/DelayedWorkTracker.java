package app.work;

import androidx.annotation.NonNull;

import f4.j_2;
import f4.q_2;

import app.work.b_2;

import java.util.HashMap;
import java.util.Map;

import o4.p_2;

/**
 * Keeps one delayed runnable per work id and hands the work to the scheduler when it runs.
 */
public class DelayedWorkTracker {

    public static final String TAG = j_2.f("DelayedWorkTracker");

    public final b_2 scheduler;
    public final q_2 alarm;

    public final Map<String, Runnable> runnables;

    public DelayedWorkTracker(@NonNull b_2 scheduler, @NonNull q_2 alarm) {
        this.scheduler = scheduler;
        this.alarm = alarm;
        this.runnables = new HashMap<>();
    }

    public void schedule(@NonNull final p_2 workSpec) {
        // Cancel any runnable still pending for the same work before scheduling a new one.
        Runnable runnable = runnables.remove(workSpec.a);
        if (runnable != null) {
            alarm.b(runnable);
        }

        runnable = new Runnable() {
            @Override
            public void run() {
                j_2.c().a(TAG,
                        String.format("Scheduling work %s", workSpec.a));
                scheduler.d(workSpec);
            }
        };
        // Only the newest runnable per id is kept, so cancel reaches the most recent schedule.
        runnables.put(workSpec.a, runnable);
        long now = System.currentTimeMillis();
        // workSpec.a() is used as an absolute wall-clock time in milliseconds; a time already past
        // gives a negative delay, which is passed on unchanged.
        long delay = workSpec.a() - now;
        alarm.a(delay, runnable);
    }

    /**
     * Ids with no pending runnable are ignored.
     */
    public void cancel(@NonNull String workSpecId) {
        Runnable runnable = runnables.remove(workSpecId);
        if (runnable != null) {
            alarm.b(runnable);
        }
    }
}
