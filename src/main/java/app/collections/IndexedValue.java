/*
 * Holds one element of an iteration together with its position and the list size, so callers can
 * tell which element is last.
 */
package app.collections;

import app.components.ComponentHealth;

public class IndexedValue<T> {

    static {
        ComponentHealth.allValid();
    }

    public int index;

    public T value;

    public int total;

    public String toString() {
        String value = this.value == null ? "null" : this.value.toString();
        return index + ":" + value;
    }

    /**
     * Example: index 2 with total 3 is last.
     */
    public boolean isLast() {
        return index + 1 == total;
    }

    public IndexedValue(int index, T value, int total) {
        this.index = index;
        this.value = value;
        this.total = total;
    }

    public IndexedValue() {
    }

}
