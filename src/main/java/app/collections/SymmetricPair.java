/*
 * A Pair whose two values share one type, printed as first and second joined by " - ".
 */
package app.collections;

import app.components.ComponentHealth;

public class SymmetricPair<T> extends Pair<T, T> {

    static {
        ComponentHealth.allValid();
    }

    public SymmetricPair() {
    }

    public SymmetricPair(T first, T second) {
        super(first, second);
    }

    public String toString() {
        return first + " - " + second;
    }
}
