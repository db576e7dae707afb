/*
 * Keeps key/value pairs sorted by key hash, so a lookup is a binary search over the int hashes
 * followed by key comparisons among entries with equal hashes. get, put, remove and the contains
 * methods all go through indexOf, and put and removeAt shift both arrays together so that
 * hashes[i] stays matched with the pair at 2i and 2i + 1.
 */
package app.util.collection;

/**
 * A map kept in two arrays: the sorted key hashes, and {@link #array} holding each key at 2i and
 * its value at 2i + 1. Lookups are binary searches over the hashes.
 */
public class BaseArrayMap<K, V> {
    public int[] hashes;
    public Object[] array;
    public int size;

    public BaseArrayMap() {
        // Both start as the shared empty arrays, so the first put grows the map to 4 slots.
        hashes = ArrayUtils.EMPTY_INTS;
        array = ArrayUtils.EMPTY_OBJECTS;
    }

    public BaseArrayMap(int capacity) {
        hashes = capacity == 0 ? ArrayUtils.EMPTY_INTS : new int[capacity];
        // Each pair takes two slots, so the object array is twice the capacity.
        array = capacity == 0 ? ArrayUtils.EMPTY_OBJECTS : new Object[capacity << 1];
    }

    /** Index of the key, or ~insertion index when it is absent. */
    public int indexOf(Object key, int hash) {
        int index = ArrayUtils.binarySearch(hashes, size, hash);
        if (index < 0) {
            // A negative result here means no stored key has this hash, and it already encodes the
            // insertion point.
            return index;
        }
        if (ArrayUtils.equal(key, array[index << 1])) {
            return index;
        }
        // Keys with the same hash sit next to each other: look after the match, then before it.
        int end;
        for (end = index + 1; end < size && hashes[end] == hash; end++) {
            if (ArrayUtils.equal(key, array[end << 1])) return end;
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (ArrayUtils.equal(key, array[i << 1])) return i;
        }
        // ~end points just past the run of equal hashes, so put adds a colliding new key at the
        // end of that run.
        return ~end;
    }

    public int indexOfKey(Object key) {
        // A null key is hashed as 0 and sorts among any keys whose hashCode is 0.
        return indexOf(key, key == null ? 0 : key.hashCode());
    }

    public int indexOfValue(Object value) {
        // Linear scan of the odd value slots only; i >> 1 turns a slot back into a pair index, so
        // slot 5 gives pair 2.
        for (int i = 1; i < size << 1; i += 2) {
            if (ArrayUtils.equal(value, array[i])) return i >> 1;
        }
        return -1;
    }

    public void ensureCapacity(int minimumCapacity) {
        // Only grows, and copies just the first size entries.
        if (hashes.length < minimumCapacity) {
            int[] oldHashes = hashes;
            Object[] oldArray = array;
            hashes = new int[minimumCapacity];
            array = new Object[minimumCapacity << 1];
            System.arraycopy(oldHashes, 0, hashes, 0, size);
            System.arraycopy(oldArray, 0, array, 0, size << 1);
        }
    }

    public void clear() {
        hashes = ArrayUtils.EMPTY_INTS;
        array = ArrayUtils.EMPTY_OBJECTS;
        size = 0;
    }

    public V put(K key, V value) {
        int hash = key == null ? 0 : key.hashCode();
        int index = indexOf(key, hash);
        if (index >= 0) {
            // An existing key keeps its position and the size; only the value is replaced and the
            // old one returned.
            return setValueAt(index, value);
        }
        index = ~index;
        if (size >= hashes.length) {
            // Growth goes to 4 when size is below 4, otherwise by half: 4 becomes 6, 6 becomes 9.
            ensureCapacity(size < 4 ? 4 : size + (size >> 1));
        }
        // Moves the tail one pair right in both arrays so the new entry can sit at index and the
        // hashes stay sorted.
        System.arraycopy(hashes, index, hashes, index + 1, size - index);
        System.arraycopy(array, index << 1, array, (index + 1) << 1, (size - index) << 1);
        hashes[index] = hash;
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        size++;
        return null;
    }

    @SuppressWarnings("unchecked")
    public V setValueAt(int index, V value) {
        int slot = (index << 1) + 1;
        V old = (V) array[slot];
        array[slot] = value;
        return old;
    }

    @SuppressWarnings("unchecked")
    public V removeAt(int index) {
        V old = (V) array[(index << 1) + 1];
        System.arraycopy(hashes, index + 1, hashes, index, size - index - 1);
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (size - index - 1) << 1);
        size--;
        // Clears the freed last pair so the map holds no stale references; the capacity is not
        // reduced.
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
        return old;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size <= 0;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = indexOfKey(key);
        // Returns null both for a missing key and for a key stored with a null value.
        return index >= 0 ? (V) array[(index << 1) + 1] : null;
    }

    public V remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }
}
