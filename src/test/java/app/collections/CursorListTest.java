/*
 * Checks that CursorList's cursor stays correct when items are removed mid-walk.
 */
package app.collections;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CursorListTest {

    /**
     * Walks a..e, removing the given item while the cursor is on c, and returns the order visited.
     */
    static List<String> visitRemovingAtC(String removed) {
        CursorList<String> list = new CursorList<>();
        for (String item : new String[] {"a", "b", "c", "d", "e"}) list.add(item);
        List<String> visited = new ArrayList<>();
        for (list.rewind(); list.hasMore(); list.advance()) {
            visited.add(list.current());
            if (list.current().equals("c")) list.remove(removed);
        }
        return visited;
    }

    @Test
    public void removingBeforeOrAfterTheCursorVisitsEachRemainingItemOnce() {
        // Removing a, already behind the cursor, must not make it skip d or revisit anything.
        assertEquals(List.of("a", "b", "c", "d", "e"), visitRemovingAtC("a"));
        // Removing d, still ahead of the cursor, only means it is never reached.
        assertEquals(List.of("a", "b", "c", "e"), visitRemovingAtC("d"));
    }
}
