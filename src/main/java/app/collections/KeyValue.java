/*
 * A mutable key and value pair, as produced by IterableMap's iterator.
 */
package app.collections;

import app.components.ComponentHealth;

public class KeyValue<K, V> {

    static {
        ComponentHealth.allValid();
    }

    public K key;

    public V value;

    public KeyValue(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
