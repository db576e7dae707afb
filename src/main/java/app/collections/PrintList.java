/*
 * Keeps elements in a libGDX Array and layers list operations on it, mixing identity-based lookups
 * (containsIdentity, indexOfIdentity, remove, insertBefore) with equals-based ones (contains,
 * indexOf). The three iterators advance their index inside hasNext, so for-each loops work but
 * each next must follow exactly one hasNext. insertBefore, addBefore and rotateBack all reach
 * insertAt, which removes the value and reinserts it by shifting later elements right. nextRandom
 * draws from a separate shuffled copy kept in the shuffled field.
 */
package app.collections;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.TextStyles;
import app.functional.Mapper;
import game.util.MathUtil;
import game.util.RandomUtil;

/**
 * Wrapper around a libGDX Array with extra list operations.
 */
public class PrintList<T> implements Iterable<T> {

    static {
        ComponentHealth.allValid();
    }

    public com.badlogic.gdx.utils.Array<T> items;

    /**
     * Pool of not-yet-drawn elements for nextRandom; it is a copy taken at refill time, so later
     * changes to items show up only after it empties.
     */
    public PrintList<T> shuffled;

    public PrintList() {
        items = new com.badlogic.gdx.utils.Array<T>();
    }


    /**
     * The size check runs when zip is called, not when the result is iterated; iteration then
     * reads left's size on each step.
     */
    public static <A, B> Iterable<ZippedPair<A, B>> zip(PrintList<A> left, PrintList<B> right) {
        if(left.size() != right.size())
            throw new RuntimeException("a.size (" + left.size() + ") != b.size (" + right.size() + ")");
        return new Iterable<ZippedPair<A, B>>() {
            @Override
            public Iterator<ZippedPair<A, B>> iterator() {
                return new PrintList.PairIterator<A, B>(left, right);
            }
        };
    }

    public static class PairIterator<A, B> implements java.util.Iterator<ZippedPair<A, B>> {

        static {
            ComponentHealth.allValid();
        }

        public int index;
        public PrintList<A> first;
        public PrintList<B> second;

        public PairIterator(PrintList<A> l1, PrintList<B> l2) {
            index = -1;
            first = l1;
            second = l2;
        }

        @Override
        public boolean hasNext() {
            // Incrementing here moves to the next pair, so calling hasNext twice skips one pair
            // and calling next before any hasNext reads index -1.
            return ++index < first.size();
        }

        @Override
        public ZippedPair<A, B> next() {
            return new ZippedPair<>(index, first.get(index), second.get(index), first.size());
        }
    }

    /**
     * Copies the outer list and every inner list, but the elements themselves are shared with the
     * source.
     */
    public static <T> PrintList<PrintList<T>> deepCopy(PrintList<PrintList<T>> list) {
        PrintList<PrintList<T>> deepCopy = new PrintList<>();
        for(PrintList<T> innerList : list) {
            deepCopy.add(innerList.copy());
        }
        return deepCopy;
    }

    /**
     * Builds inner lists of the same sizes filled with nulls, since libGDX setSize pads new slots
     * with null.
     */
    public static <T> PrintList<PrintList<T>> emptyLike(PrintList<PrintList<T>> list) {
        PrintList<PrintList<T>> deepCopy = new PrintList<PrintList<T>>();
        for(int i = 0; i < list.size(); i++) {
            deepCopy.add(new PrintList<T>().setSize(list.get(i).size()));
        }
        return deepCopy;
    }

    /**
     * Returns true when the nested lists differ, false when they hold the same elements.
     */
    public static <T> boolean deepEquals(PrintList<PrintList<T>> list1, PrintList<PrintList<T>> list2) {

        if (list1 == null && list2 == null) {
            return false; // Both are null, so they are considered equal
        }
        if (list1 == null || list2 == null) {
            return true; // One is null and the other isn't, so they are not equal
        }
        if (list1.size() != list2.size()) {
            return true; // Lists have different sizes, so they are not equal
        }

        for (ZippedPair<PrintList<T>, PrintList<T>> pair : zip(list1, list2)) {

            PrintList<T> innerList1 = pair.first;
            PrintList<T> innerList2 = pair.second;

            if (innerList1 == null && innerList2 == null) {
                continue; // Both inner lists are null, so they are equal
            }

            if (innerList1 == null || innerList2 == null) {
                return true; // One inner list is null and the other isn't, so they are not equal
            }
            if (innerList1.size() != innerList2.size()) {
                return true; // Inner lists have different sizes, so they are not equal
            }

            for (ZippedPair<T, T> innerPair : zip(pair.first, pair.second)) {
                // Elements are compared with !=, so equal but distinct objects count as a
                // difference.
                if (innerPair.first != innerPair.second) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves object just ahead of before, both found by identity; if either is missing the list is
     * unchanged. Example: [a,b,c] with insertBefore(a,c) drops beforeIndex from 2 to 1, and
     * insertAt gives [b,a,c].
     */
    public void insertBefore(T object, T before) {
        if (containsIdentity(object) && containsIdentity(before)) {
            int beforeIndex = indexOfIdentity(before);
            // insertAt removes the object first, so an earlier object shifts before one left.
            if (indexOfIdentity(object) < beforeIndex) beforeIndex -= 1;
            insertAt(object, beforeIndex);
        }
    }

    public T first() {
        return get(0);
    }

    public T get(int index) {
        return items.get(index);
    }

    public boolean isValidIndex(int index) {
        return index >= 0 && index < size();
    }

    public T last() {
        return get(size() - 1);
    }

    /**
     * If insertBefore is null or not in the list, element stays at the end.
     */
    public T addBefore(T element, T insertBefore) {
        add(element);
        if(insertBefore != null)insertBefore(element, insertBefore);
        return element;
    }

    /**
     * The first identical copy of value is removed first, so the size is unchanged when value was
     * present and grows by one otherwise; newIndex must fall in 0 to the new size minus one.
     * Example: [a,b,c] with insertAt(c,0): removal gives [a,b], growth gives [a,b,null], shifting
     * gives [a,a,b], and the result is [c,a,b].
     */
    public final void insertAt(T value, int newIndex) {
        remove(value);
        setSize(size() + 1);
        for(int i = size()-1; i > newIndex;i--) {
            setAt(i, get(i-1));
        }
        setAt(newIndex, value);
    }

    /**
     * Draws elements without repeats until the pool empties, then refills it from a fresh shuffled
     * copy, so each element comes out once per cycle while the list is unchanged.
     */
    public T nextRandom() {
        if(shuffled == null || shuffled.size() == 0) {
            shuffled = copy().shuffle();
        }
        return shuffled.removeRandom();
    }

    public PrintList<T> resize(int newSize) {

        // Shrinking just cuts the tail; an equal size leaves the list as it is.
        if(newSize < size()) {
            setSize(newSize);
            return this;
        }

        int oldSize = size();
        int index = oldSize;

        // New slots copy existing elements picked by MathUtil.remainder(index, oldSize); growing
        // an empty list fails, since any get on it is out of range.
        while(index < newSize) {
            add(get(MathUtil.remainder(index, oldSize)));
            index += 1;
        }
        return this;
    }

    /**
     * Creates pairs of adjacent elements. So given a list (0, 1, 2, 3, 4, 5, 6) pairs will be (0,1) (1,2) (2,3)
     */
    public PrintList<SymmetricPair<T>> adjacentPairs() {
        PrintList<SymmetricPair<T>> pairs = new PrintList<>();
        // A list of n elements gives n-1 pairs; fewer than two elements give an empty list.
        for(int i = 1; i < size(); i++) {
            pairs.add(new SymmetricPair<>(this.get(i - 1), this.get(i)));
        }
        return pairs;
    }

    /**
     * Keeps the source order; the result is a new list and this one is unchanged.
     */
    public <A> PrintList<A> map(Mapper<T, A> mapper) {
        PrintList<A> mappedList = new PrintList<>();
        for(T obj : this) {
            mappedList.add(mapper.apply(obj));
        }
        return mappedList;
    }

    public static class ElementIterator<T> implements Iterator<T> {

        static {
            ComponentHealth.allValid();
        }

        public ElementIterator(PrintList a) {
            index = -1;
            list = a;
        }

        public int index;
        public PrintList<T> list;

        @Override
        public boolean hasNext() {
            index += 1;
            return index < list.size();
        }

        @Override
        public T next() {
            return list.get(index);
        }

    }

    public static class IndexedIterator<T> implements Iterator<IndexedValue<T>> {

        static {
            ComponentHealth.allValid();
        }

        public IndexedIterator(PrintList a) {
            index = -1;
            list = a;
        }

        public int index;
        public PrintList<T> list;

        @Override
        public boolean hasNext() {
            index += 1;
            return index < list.size();
        }

        @Override
        public IndexedValue<T> next() {
            return new IndexedValue(index, list.get(index), list.size());
        }

    }



    /**
     * Removes only the first element that is the same object (==), unlike contains, which uses
     * equals; returns whether one was found.
     */
    public boolean remove(T item) {
        return items.removeValue(item, true);
    }

    /**
     * Copies the element references into a new Array, and a null source gives an empty list; the
     * shuffled pool is not carried over.
     */
    public PrintList(PrintList<T> copy) {
        if(copy != null)
            this.items = new Array<T>(copy.items);
        else
            this.items = new Array<>();

    }

    public PrintList (T... args){
        this.items = new Array<T>(args);
    }

    /**
     * Each iteration gets a fresh IndexedIterator whose values carry the list size, which
     * joinMapped uses to skip the trailing comma.
     */
    public Iterable<IndexedValue<T>> entries() {
        return new Iterable<IndexedValue<T>>() {
            @Override
            public Iterator<IndexedValue<T>> iterator() {
                return new IndexedIterator<T>(PrintList.this);
            }
        };
    }

    public T removeFirst() {
        return removeAt(0);
    }

    public T removeLast() {
        return removeAt(size() - 1);
    }

    public boolean notContains(T item) {
        return ! containsIdentity(item);
    }

    public <B> Iterable<ZippedPair<T, B>> zip(PrintList<B> b) {
        return PrintList.zip(this, b);
    }

    public String join() {
        return joinMapped(null);
    }
    public T add(T item) {
        items.add(item);
        return item;
    }
    public PrintList<T> append(T item) {
        items.add(item);
        return this;
    }
    public PrintList<T> addAll(T... items) {
        for(T item : items) {
            add(item);
        }
        return this;
    }

    public T random() {
        return items.get(RandomUtil.randomInt(0, size()));
    }

    public void clear() {
        items.clear();
    }
    public boolean containsIdentity(T item) {
       return items.contains(item, true);
    }

    public Iterator<T> iterator() {
        return new PrintList.ElementIterator<T>(this);
    }

    public boolean contains(T item) {
        return items.contains(item, false);
    }

    public PrintList<T> discard(T item) {
        remove(item);
        return this;
    }

    public PrintList<T> copy() {
        return new PrintList<T>(this);
    }

    public int size() {
        return items.size;
    }

    public int indexOfIdentity(T item) {
        return items.indexOf(item, true);
    }

    public int indexOf(T item) {
        return items.indexOf(item, false);
    }

    /**
     * A null mapper falls back to Features.sanitize for each item; commas go between items only,
     * so an empty list gives an empty string.
     */
    public String joinMapped(Mapper<T,String> mapper) {

        StringBuilder builder = new StringBuilder();

        for(IndexedValue<T> element : entries()) {
            T item = element.value;

            String line = (mapper != null) ?
                    mapper.apply(item):
                    Features.sanitize(item);

            TextStyles.ColoredText color = Features.isDifferent(line, "null") ? TextStyles.ansiRed : TextStyles.ansiReset;
            builder.append(color.decorate(line));
            if(element.isLast() == false)builder.append(",");

        }

        return builder.toString();
    }

    /**
     * Example: three strings give "PrintList, Size: 3: String: "; the type part is left out when
     * the list is empty or its first element is null.
     */
    public String describe() {
        String name = "PrintList, Size: " + items.size + ": ";
        if(size() > 0) {
            Object item = first();
            if(item != null)
                name += item.getClass().getSimpleName() + ": ";
        }
        return name;
    }

    public String toString() {
        return describe() + join();
    }

    /**
     * Example: [a,b,c] becomes [b,c,a] and a is returned; an empty list makes removeFirst throw.
     */
    public T rotate() {
        // first - becomes  - last
        return add(removeFirst());
    }

    /**
     * Example: [a,b,c] becomes [c,a,b] and c is returned; a single-element list is left as it is
     * and that element is returned.
     */
    public T rotateBack() {
        // last - becomes - first
        return (size() > 1) ? addBefore(removeLast(), first()) : first();
    }

    public T setAt(int index, T element) {
        items.set(index, element);
        return element;
    }

    public PrintList<T> reverse() {
        // a, b, c, d
        // d, c, b, a
        items.reverse();
        return this;
    }

    /**
     * Only ever shortens the list: a length at or above the size does nothing, unlike setSize,
     * which would pad with nulls.
     */
    public PrintList<T> truncate(int length) {

        if(size() > length) {
            setSize(length);
        }

        return this;

    }

    public PrintList<T> shuffle() {
        this.items.shuffle();
        return this;
    }

    public T removeAt(int index) {
        return items.removeIndex(index);
    }

    public PrintList<T> setSize(int size) {
        items.setSize(size);
        return this;
    }
    public T removeRandom() {
        int index = RandomUtil.randomInt(0, size());
        return removeAt(index);
    }
}
