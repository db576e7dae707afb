/*
 * Checks NativeBridgeKt's readers of system properties: with the property unset they return the
 * given defaults, with "7" they return 7 when it lies inside the bounds, and they throw
 * IllegalStateException when it lies outside them or is not a number.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class NativeBridgeKtTest {
    static final String KEY = "app.bridge.test.value";

    @After
    public void clear() {
        // Keeps the property from carrying over into another test.
        System.clearProperty(KEY);
    }

    @Test
    public void readsSystemPropertiesWithDefaultsAndBounds() {
        assertEquals(Runtime.getRuntime().availableProcessors(), NativeBridgeKt.getAvailableProcessors());
        assertNull(NativeBridgeKt.getSystemProperty(KEY));
        assertEquals(3, NativeBridgeKt.clampInt(KEY, 3, 1, 10));
        assertTrue(NativeBridgeKt.parseFlag(KEY, true));

        System.setProperty(KEY, "7");
        assertEquals("7", NativeBridgeKt.getSystemProperty(KEY));
        assertEquals(7, NativeBridgeKt.clampInt(KEY, 3, 1, 10));
        assertEquals(7L, NativeBridgeKt.clampLong(KEY, 3L, 1L, 10L));
        // 7 lies below the lower bound 8, and clampInt throws rather than moving it up to 8.
        assertThrows(IllegalStateException.class, () -> NativeBridgeKt.clampInt(KEY, 3, 8, 10));
        // With flags 4 | 8 (12), dispatchInt returns 7 despite the same 8..10 bounds; dispatchLong
        // with flag 4 alone and bounds 1..5 throws.
        assertEquals(7, NativeBridgeKt.dispatchInt(KEY, 3, 8, 10, 4 | 8, null));
        assertThrows(IllegalStateException.class, () -> NativeBridgeKt.dispatchLong(KEY, 3L, 1L, 5L, 4, null));

        System.setProperty(KEY, "true");
        assertTrue(NativeBridgeKt.parseFlag(KEY, false));
        assertThrows(IllegalStateException.class, () -> NativeBridgeKt.clampInt(KEY, 3, 1, 10));
    }
}
