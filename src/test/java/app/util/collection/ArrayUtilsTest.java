/*
 * Checks that binarySearch looks only at the sorted prefix of the given length and returns the
 * index or the complement of the insertion point. Also checks the sizes that idealArraySize and
 * idealIntArraySize return.
 */
package app.util.collection;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArrayUtilsTest {

    @Test
    public void searchesTheSortedPrefixAndSizesArrays() {
        int[] values = {1, 3, 7, 0, 0};
        assertEquals(1, ArrayUtils.binarySearch(values, 3, 3));
        assertEquals(~2, ArrayUtils.binarySearch(values, 3, 5));
        // 9 is past all three entries, so the insertion point is 3 even though the array goes on.
        assertEquals(~3, ArrayUtils.binarySearch(values, 3, 9));
        assertEquals(~0, ArrayUtils.binarySearch(values, 0, 1));
        assertEquals(20, ArrayUtils.idealArraySize(10));
        assertEquals(13, ArrayUtils.idealIntArraySize(6));
    }
}
