/*
 * Two mutable public fields of independent types; the no-argument constructor leaves both null.
 */
package app.collections;

import app.components.ComponentHealth;

public class Pair<T1, T2> {

    static {
        ComponentHealth.allValid();
    }

    public T1 first;
    public T2 second;

    public Pair(T1 a, T2 b) {
        this.first = a;
        this.second = b;
    }

    public Pair() {
    }
}
