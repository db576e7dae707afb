/*
 * Checks that insertBefore(x, target) moves x to just before target: a before c in a,b,c gives
 * b,a,c.
 */
package app.collections;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PrintListTest {

    @Test
    public void insertBeforeMovesAnElementInFrontOfTheTarget() {
        PrintList<String> list = new PrintList<>("a", "b", "c");
        list.insertBefore("a", "c");
        assertEquals("b,a,c", String.join(",", list.items));
        list.insertBefore("c", "b");
        assertEquals("c,b,a", String.join(",", list.items));
    }
}
