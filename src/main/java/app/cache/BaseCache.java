package app.cache;

import java.util.Map;

/**
 * A map kept as a doubly linked list of nodes in insertion order. Each node's {@code previous} is the
 * node before it.
 */
public class BaseCache<K, V> {
    public Node<K, V> start;
    public Node<K, V> end;
    public int size;

    public Node<K, V> getNode(K key) {
        Node<K, V> node = start;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    /** Appends a node for the key, which must not be present yet. */
    public Node<K, V> createNode(K key, V value) {
        Node<K, V> node = new Node<>(key, value);
        size++;
        if (end == null) {
            start = node;
        } else {
            end.next = node;
            node.previous = end;
        }
        end = node;
        return node;
    }

    /** Stores the value unless the key is present; returns the value already stored, or null. */
    public V put(K key, V value) {
        Node<K, V> node = getNode(key);
        if (node != null) {
            return node.value;
        }
        createNode(key, value);
        return null;
    }

    /** Unlinks the key's node and returns its value, or null if the key is absent. */
    public V remove(K key) {
        Node<K, V> node = getNode(key);
        if (node == null) {
            return null;
        }
        size--;
        if (node.previous != null) {
            node.previous.next = node.next;
        } else {
            start = node.next;
        }
        if (node.next != null) {
            node.next.previous = node.previous;
        } else {
            end = node.previous;
        }
        node.next = null;
        node.previous = null;
        return node.value;
    }

    public int size() {
        return size;
    }

    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Node<K, V> next;
        public Node<K, V> previous;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }
}
