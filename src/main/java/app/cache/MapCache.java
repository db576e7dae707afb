/*
 * Keeps a HashMap index from key to Node beside the BaseCache structure, so lookups, contains
 * checks and previous-entry queries go through the map, while node creation and removal are shared
 * with the base class.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;

public class MapCache<K, V> extends BaseCache<K, V> {
    public HashMap<K, Node<K, V>> map = new HashMap<K, Node<K, V>>();


    @Override
    public V put(K key, V value) {
        // An existing key keeps its node and old value: the new value is discarded and the old one
        // is returned.
        Node<K, V> node = getNode(key);
        if (node != null) {
            return node.value;
        } else {
            map.put(key, createNode(key, value));
            return null;
        }
    }

    @Override
    public V remove(K key) {
        V v = super.remove(key);
        map.remove(key);
        return v;
    }

    public Map.Entry<K, V> getPreviousEntry(K key) {
        if (contains(key)) {
            return map.get(key).previous;
        }
        return null;
    }

    public boolean contains(K key) {
        return map.containsKey(key);
    }

    @Override
    public Node<K, V> getNode(K key) {
        return map.get(key);
    }

}
