/*
 * Builds the entry, key and value views of an array-backed map from nine abstract operations that
 * address entries by pair index. The views read size and elements from the map on every call, so
 * they show later changes, and removals or writes through them change the map itself. Iteration
 * walks indexes from 0 up to mapSize() - 1.
 */
package app.util.collection;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * The entry, key and value views of an array-backed map. They read and write through the map's
 * index operations.
 */
public abstract class MapViews<K, V> {
    public abstract int mapSize();

    public abstract Object mapElementAt(int index, int slot);

    public abstract int mapIndexOfKey(Object key);

    public abstract int mapIndexOfValue(Object value);

    public abstract Map<K, V> backingMap();

    public abstract void mapPut(K key, V value);

    public abstract V mapSetValueAt(int index, V value);

    public abstract void mapRemoveAt(int index);

    public abstract void mapClear();

    /** Walks the map by index; slot 0 gives keys, 1 values, -1 entries. */
    public final class IndexIterator<T> implements Iterator<T> {
        public final int slot;
        public int index;
        public boolean canRemove;

        public IndexIterator(int slot) {
            this.slot = slot;
        }

        @Override
        public boolean hasNext() {
            return index < mapSize();
        }

        @Override
        @SuppressWarnings("unchecked")
        public T next() {
            if (!hasNext()) throw new NoSuchElementException();
            // The index is kept in a final local so an entry returned here keeps reading that
            // position.
            final int at = index++;
            canRemove = true;
            if (slot >= 0) {
                return (T) mapElementAt(at, slot);
            }
            // The entry holds no copy: getKey and getValue read the map on each call.
            return (T) new Map.Entry<K, V>() {
                @Override
                public K getKey() {
                    return (K) mapElementAt(at, 0);
                }

                @Override
                public V getValue() {
                    return (V) mapElementAt(at, 1);
                }

                @Override
                public V setValue(V value) {
                    // Writes straight into the map's value slot and returns the previous value.
                    return mapSetValueAt(at, value);
                }
            };
        }

        @Override
        public void remove() {
            // Removal is allowed once per next; a second call, or one before any next, throws.
            if (!canRemove) throw new IllegalStateException();
            // Later elements shift down one, so stepping index back makes the next call return the
            // element that moved into the freed slot. After next() returned index 2, index is 3;
            // removing pair 2 sets it to 2, which now holds the former pair 3.
            mapRemoveAt(--index);
            canRemove = false;
        }
    }

    public Set<Map.Entry<K, V>> getEntrySet() {
        // Each call builds a new view; contains and remove are not overridden, so they fall back
        // to AbstractCollection, which walks the iterator.
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new IndexIterator<>(-1);
            }

            @Override
            public int size() {
                return mapSize();
            }

            @Override
            public void clear() {
                mapClear();
            }
        };
    }

    public Set<K> getKeySet() {
        return new AbstractSet<K>() {
            @Override
            public Iterator<K> iterator() {
                return new IndexIterator<>(0);
            }

            @Override
            public int size() {
                return mapSize();
            }

            @Override
            public boolean contains(Object key) {
                // Uses the map's own key search rather than iterating.
                return mapIndexOfKey(key) >= 0;
            }

            @Override
            public boolean remove(Object key) {
                int index = mapIndexOfKey(key);
                if (index < 0) return false;
                mapRemoveAt(index);
                return true;
            }

            @Override
            public void clear() {
                mapClear();
            }
        };
    }

    public Collection<V> getValues() {
        return new AbstractCollection<V>() {
            @Override
            public Iterator<V> iterator() {
                return new IndexIterator<>(1);
            }

            @Override
            public int size() {
                return mapSize();
            }

            @Override
            public boolean contains(Object value) {
                // Value lookups are a linear scan in the map.
                return mapIndexOfValue(value) >= 0;
            }

            @Override
            public void clear() {
                mapClear();
            }
        };
    }

    /** Removes every key of the collection from the map; true if the map changed. */
    public static <K, V> boolean removeAllFromMap(Map<K, V> map, Collection<?> collection) {
        // Change is detected by size alone. With three entries and the collection {a, a, z}, where
        // only a is present, the size drops to 2 and the result is true.
        int oldSize = map.size();
        for (Object key : collection) {
            map.remove(key);
        }
        return oldSize != map.size();
    }
}
