/*
 * Implements Map on top of BaseArrayMap's flat array, where entry index i occupies array[2i] and
 * array[2i + 1]. entrySet, keySet and values all come from one MapViews object built on first use.
 * Its callbacks call back into this map, so changes made through a view reach the map's own
 * storage.
 */
package app.util.collection;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends BaseArrayMap<K, V> implements Map<K, V> {
    /**
     * Null until getCollectionView first runs; after that, every view call shares this instance.
     */
    public MapViews<K, V> collectionView;

    public ArrayMap() {
    }

    public ArrayMap(int i) {
        super(i);
    }

    // Lazily creates the views backing entrySet, keySet and values
    public final MapViews<K, V> getCollectionView() {
        if (this.collectionView == null) {
            this.collectionView = new MapViews<K, V>() {
                @Override
                public void mapClear() {
                    ArrayMap.this.clear();
                }

                @Override
                public Object mapElementAt(int index, int slot) {
                    // slot picks one of an entry's two cells: index 2 with slot 0 reads array[4],
                    // and with slot 1 reads array[5].
                    return ArrayMap.this.array[(index << 1) + slot];
                }

                @Override
                public Map<K, V> backingMap() {
                    return ArrayMap.this;
                }

                @Override
                public int mapSize() {
                    return ArrayMap.this.size;
                }

                @Override
                public int mapIndexOfKey(Object obj) {
                    return ArrayMap.this.indexOfKey(obj);
                }

                @Override
                public int mapIndexOfValue(Object obj) {
                    return ArrayMap.this.indexOfValue(obj);
                }

                @Override
                public void mapPut(K k, V v) {
                    ArrayMap.this.put(k, v);
                }

                @Override
                public void mapRemoveAt(int index) {
                    ArrayMap.this.removeAt(index);
                }

                @Override
                public V mapSetValueAt(int index, V v) {
                    return ArrayMap.this.setValueAt(index, v);
                }
            };
        }
        return this.collectionView;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return getCollectionView().getEntrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollectionView().getKeySet();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Grows once for the worst case before the loop; put overwrites keys that are already
        // present, so capacity can end up larger than the final size.
        ensureCapacity(this.size + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public boolean removeAllEntries(Collection<?> collection) {
        // MapViews.removeAllFromMap does the removal on this map.
        return MapViews.removeAllFromMap(this, collection);
    }

    @Override
    public Collection<V> values() {
        return getCollectionView().getValues();
    }
}
