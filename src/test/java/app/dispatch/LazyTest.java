/*
 * Checks that Lazy calls its provider only on the first get and keeps even a null result, so later
 * gets do not ask again.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LazyTest {

    @Test
    public void asksTheProviderOnceEvenForNull() {
        int[] calls = {0};
        Lazy<String> lazy = new Lazy<>(() -> {
            calls[0]++;
            return null;
        });
        assertEquals(0, calls[0]);
        assertNull(lazy.get());
        assertNull(lazy.get());
        assertEquals(1, calls[0]);
    }
}
