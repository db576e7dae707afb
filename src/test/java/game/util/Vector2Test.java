/*
 * Checks that averageEdgeLength of the four corners of a unit square, in this order, is 1.
 */
package game.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Vector2Test {
    @Test
    public void theAverageEdgeOfAUnitSquareIsOne() {
        assertEquals(1f, Vector2.averageEdgeLength(new Vector2(0, 1), new Vector2(1, 1), new Vector2(0, 0), new Vector2(1, 0)), 1e-5f);
    }
}
