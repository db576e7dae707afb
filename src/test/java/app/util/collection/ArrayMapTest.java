/*
 * Uses ArrayMap as a java.util.Map: thirty puts, then changes through keySet, entrySet and a
 * values iterator that must write back into the map, then bulk removal and putAll. A second test
 * checks two keys with equal hash codes and a null key.
 */
package app.util.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ArrayMapTest {

    @Test
    public void storesPairsAndWritesThroughItsViews() {
        ArrayMap<String, Integer> map = new ArrayMap<>();
        for (int i = 0; i < 30; i++) {
            assertNull(map.put("k" + i, i));
        }
        assertEquals(Integer.valueOf(3), map.put("k3", 33));
        assertEquals(30, map.size());
        assertEquals(Integer.valueOf(33), map.get("k3"));
        assertTrue(map.containsValue(29));
        assertNull(map.get("missing"));

        assertTrue(map.keySet().remove("k0"));
        assertFalse(map.containsKey("k0"));
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            entry.setValue(entry.getValue() * 10);
        }
        assertEquals(Integer.valueOf(330), map.get("k3"));
        Iterator<Integer> values = map.values().iterator();
        while (values.hasNext()) {
            if (values.next() >= 100) values.remove();
        }
        // After k0 goes, k1 to k29 hold 10 to 290, with k3 at 330; values below 100 stay: k1, k2
        // and k4 to k9, which makes 8.
        assertEquals(8, map.size());
        assertTrue(map.removeAllEntries(List.of("k1", "k2", "nope")));
        assertFalse(map.removeAllEntries(List.of("nope")));
        map.putAll(Map.of("k1", 1, "new", 2));
        // Removing k1 and k2 leaves 6; putAll brings k1 back and adds new, which makes 8.
        assertEquals(8, map.size());
        assertEquals(Integer.valueOf(2), map.get("new"));
    }

    @Test
    public void keepsKeysWhoseHashesCollide() {
        ArrayMap<String, String> map = new ArrayMap<>(2);
        // Both strings hash to 2112 (65*31+97 and 66*31+66), so the map must tell them apart by
        // equals.
        assertEquals("Aa".hashCode(), "BB".hashCode());
        map.put("Aa", "first");
        map.put("BB", "second");
        map.put(null, "none");
        assertEquals("first", map.get("Aa"));
        assertEquals("second", map.get("BB"));
        assertEquals("none", map.get(null));
        // Removing one of the colliding keys must leave the other one findable.
        assertEquals("first", map.remove("Aa"));
        assertEquals("second", map.get("BB"));
    }
}
