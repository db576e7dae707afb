/*
 * Walks MapCache through puts, a repeat put, a removal and a re-add, checking stored values and
 * the entry that precedes each key in insertion order.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MapCacheTest {

    @Test
    public void keepsTheFirstValueAndKnowsTheEntryBeforeEachKey() {
        MapCache<String, Integer> cache = new MapCache<>();
        assertNull(cache.put("a", 1));
        assertNull(cache.put("b", 2));
        assertNull(cache.put("c", 3));
        // A repeat put returns the existing 1 and leaves it stored; the 10 is dropped.
        assertEquals(Integer.valueOf(1), cache.put("a", 10));
        assertEquals(Integer.valueOf(1), cache.getNode("a").value);

        assertNull(cache.getPreviousEntry("a"));
        assertEquals("b", cache.getPreviousEntry("c").getKey());
        assertNull(cache.getPreviousEntry("missing"));

        assertEquals(Integer.valueOf(2), cache.remove("b"));
        // Removing b links c straight to a.
        assertEquals("a", cache.getPreviousEntry("c").getKey());
        assertNull(cache.getNode("b"));
        assertNull(cache.put("b", 20));
        // Re-added after its removal, b goes to the end, behind c.
        assertEquals("c", cache.getPreviousEntry("b").getKey());
    }
}
