package app.util.collection;

public class ArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    // Searches the first size entries of a sorted array; returns ~insertion point when absent
    public static int binarySearch(int[] ints, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi passes
            // Integer.MAX_VALUE.
            final int mid = (lo + hi) >>> 1;
            final int midVal = ints[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid; // value found
            }
        }
        // Callers recover the insertion point as ~result. For example, searching for 5 in {1, 3,
        // 7} returns -3, meaning insert at 2. Size 0 returns -1.
        return ~lo; // value not present
    }

    public static boolean equal(Object a, Object b) {
        return (a==b) || (a != null && a.equals(b));
    }

    // Smallest size of the form 2^n - 12 that fits the request, else the request itself
    public static int idealArraySize(int requestedSize) {
        for (int i = 4; i < 32; i++) {
            // Candidates are 4, 20, 36, 68 and so on. A request of 10 gives 20.
            int current = (1 << i) - 12;
            if (requestedSize <= current)
                return current;
        }
        return requestedSize;
    }

    public static int idealIntArraySize(int atLeast) {
        // Sizes are computed in bytes at 4 per int. For example, 6 ints means 24 bytes, which
        // rounds up to 36 bytes, which is 9 ints.
        return idealArraySize(atLeast * 4) / 4;
    }
}
