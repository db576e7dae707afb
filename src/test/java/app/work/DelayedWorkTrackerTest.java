/*
 * Drives DelayedWorkTracker with a RunnableScheduler that records delays in an insertion-ordered
 * map and cancellations in a list. A work consumer collects the WorkSpecs that are handed on.
 * Scheduling the same work twice must cancel the first runnable and keep the second in runnables
 * under "sync". Running the second runnable hands the work on, and cancel finds the runnable by
 * that id.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelayedWorkTrackerTest {

    @Test
    public void keepsOneDelayedRunPerWorkAndHandsTheWorkOnWhenItRuns() {
        Map<Runnable, Long> pending = new LinkedHashMap<>();
        List<Runnable> cancelled = new ArrayList<>();
        RunnableScheduler alarm = new RunnableScheduler() {
            public void scheduleWithDelay(long delayMillis, Runnable runnable) { pending.put(runnable, delayMillis); }
            public void cancel(Runnable runnable) { cancelled.add(runnable); }
        };
        List<WorkSpec> scheduled = new ArrayList<>();
        DelayedWorkTracker tracker = new DelayedWorkTracker(scheduled::add, alarm);
        WorkSpec work = new WorkSpec("sync");
        work.periodStartTime = System.currentTimeMillis();
        work.initialDelay = 60_000;

        tracker.schedule(work);
        tracker.schedule(work);
        assertEquals(2, pending.size());
        Runnable first = pending.keySet().iterator().next();
        Runnable second = tracker.runnables.get("sync");
        assertEquals(List.of(first), cancelled);
        long delay = pending.get(second);
        // periodStartTime is now and initialDelay is 60,000 ms, so the delay is about a minute;
        // the lower bound allows for time that passes while the test runs.
        assertTrue(delay > 55_000 && delay <= 60_000);

        second.run();
        assertEquals(List.of(work), scheduled);
        tracker.cancel("sync");
        tracker.cancel("unknown");
        // The unknown id cancels nothing, so the list holds just the two runnables.
        assertEquals(List.of(first, second), cancelled);
    }
}
