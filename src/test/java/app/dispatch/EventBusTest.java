/*
 * Checks that EventBus holds posted events until drainPending, then delivers each to the
 * subscribers of its type on the executor given at subscribe, and delivers at once once drained.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

import events.Event;

public class EventBusTest {

    @Test
    public void holdsEventsUntilDrainedThenDeliversEachOnItsSubscribersExecutor() {
        List<String> log = new ArrayList<>();
        Executor direct = Runnable::run;
        // Logs a marker before running, so the log shows which deliveries went through this
        // executor.
        Executor tagged = command -> {
            log.add("tagged:");
            command.run();
        };
        EventBus bus = new EventBus(direct);
        bus.subscribe(String.class, tagged, event -> log.add("text " + event.payload));
        bus.subscribe(Integer.class, direct, event -> log.add("number " + event.payload));

        bus.post(new Event<>(String.class, "early"));
        bus.post(new Event<>(Integer.class, 1));
        assertEquals(List.of(), log);
        bus.drainPending();
        assertEquals(List.of("tagged:", "text early", "number 1"), log);

        log.clear();
        bus.post(new Event<>(Integer.class, 2));
        // No subscriber for Long, so this post adds nothing to the log.
        bus.post(new Event<>(Long.class, 3L));
        assertEquals(List.of("number 2"), log);
    }
}
