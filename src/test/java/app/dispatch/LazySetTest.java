/*
 * Checks LazySet: no provider runs before the first get, the returned view then takes in later
 * adds and cannot be changed, and a get during resolution waits for it.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import providers.Provider;

public class LazySetTest {

    @Test
    public void resolvesOnFirstGetAndAddsLaterValuesAtOnce() {
        int[] calls = {0};
        Provider<String> counted = () -> {
            calls[0]++;
            return "a";
        };
        LazySet<String> set = new LazySet<>(List.of(counted));
        set.add(() -> "b");
        // Neither construction nor add calls a provider.
        assertEquals(0, calls[0]);

        Set<String> view = set.get();
        assertEquals(Set.of("a", "b"), view);
        set.add(() -> "c");
        // The view from the earlier get already holds c, with no second get.
        assertEquals(Set.of("a", "b", "c"), view);
        assertEquals(1, calls[0]);
        assertThrows(UnsupportedOperationException.class, () -> view.add("d"));
    }

    @Test
    public void aSecondThreadWaitsForTheFirstResolution() throws Exception {
        CountDownLatch resolving = new CountDownLatch(1);
        // Signals once resolution has begun, then sleeps 300 ms so the main thread's get arrives
        // while it is still running.
        LazySet<String> set = new LazySet<>(List.of(() -> {
            resolving.countDown();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return "a";
        }));
        new Thread(set::get).start();
        resolving.await();
        assertEquals(Set.of("a"), set.get());
    }
}
