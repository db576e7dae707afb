package app.collections;

import app.components.ComponentHealth;

/**
 * One step of PrintList.zip: the elements at the same index of two lists, with that index and
 * the length walked.
 */
public class ZippedPair<A, B> extends Pair<A, B> {

    static {
        ComponentHealth.allValid();
    }

    public int index;
    public int total;

    public ZippedPair(int index, A first, B second, int total) {
        super(first, second);
        this.index = index;
        this.total = total;
    }
}
