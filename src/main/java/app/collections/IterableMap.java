/*
 * Adds chainable inserts, a visitor walk that can stop early and a colored text dump on top of a
 * HashMap. The visitor, the for-each loop and toString all follow the HashMap's unspecified entry
 * order.
 */
package app.collections;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.TextStyles;
import app.game.GameGlobals;

/**
 * Wraps a HashMap and iterates over its entries as KeyValue pairs.
 */
public class IterableMap<K, V> extends GameGlobals implements Iterable<KeyValue<K, V>> {

    static {
        ComponentHealth.allValid();
    }

    public HashMap<K, V> map = new HashMap<>();

    /**
     * Callback for forEachEntry; setting stopRequested ends the iteration early.
     */
    abstract public static class Visitor<K, V> {

        static {
            ComponentHealth.allValid();
        }

        public boolean stopRequested;

        public static boolean isStopRequested(Visitor visitor) {
            return visitor.stopRequested;
        }

        public abstract void visit(K k, V v);
    }

    public void forEachEntry(Visitor<K, V> visitor) {
        for(Map.Entry<K, V> entry : map.entrySet()) {
            visitor.visit(entry.getKey(), entry.getValue());
            // Checked after each visit returns, so the visit that sets the flag still completes
            // and only later entries are skipped.
            if(Visitor.isStopRequested(visitor))break;
        }
    }

    /**
     * Keeps the existing value when the key is present, including a key mapped to null, and logs
     * instead; returns this either way for chaining.
     */
    public IterableMap<K, V> putNew(K key, V value) {
        if(!containsKey(key))
            put(key, value);
        else
            Features.log(TextStyles.ansiGreen + "Already contains " + key, 1);

        return this;
    }


    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each entry is followed by a comma, the last one included; an empty map gives an empty
        // string.
        for(KeyValue<K, V> item : this) {
            String line = Features.sanitize(item.key + ":" + item.value);
            // Lines that Features.isDifferent reports as different from "null" are decorated with
            // ansiRed, others with ansiReset.
            TextStyles.ColoredText color = Features.isDifferent(line, "null") ? TextStyles.ansiRed : TextStyles.ansiReset;
            builder.append(color.decorate(line)+",");
        }
        return builder.toString();
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    public V get(K key) {
        return map.get(key);
    }

    public IterableMap<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }
    @Override
    public Iterator<KeyValue<K, V>> iterator() {
        return new EntryIterator(map.entrySet().iterator());
    }

    public static class EntryIterator <K, V>  implements Iterator<KeyValue<K, V>> {

        static {
            ComponentHealth.allValid();
        }

        /** The iterator over the wrapped map's entries. */
        public Iterator<Map.Entry<K, V>> entries;

        public EntryIterator(Iterator<Map.Entry<K, V>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public KeyValue<K, V> next() {
            Map.Entry<K, V> entry = entries.next();
            // Each call makes a new KeyValue, so assigning its fields does not change the map;
            // remove is not overridden and so uses Iterator's default, which throws
            // UnsupportedOperationException.
            return new KeyValue(entry.getKey(), entry.getValue());
        }
    }
}
