package app.collections;

import java.util.ArrayList;

import app.components.ComponentHealth;

/**
 * Allows running collections that can be iterated to a certain point, removed, added etc
 */
public class CursorList<T> {

    static {
        ComponentHealth.allValid();
    }

    public ArrayList<T> items = new ArrayList<>();
    public int cursor;

    /**
     * Removes the first equal item. The cursor moves back one when the item sits at or before it,
     * so the next advance reaches the item after the current one; it can reach -1.
     */
    public boolean remove(T item) {
        if(items.contains(item) == false)return false;
        int index = items.indexOf(item);
        if(index < 0)return false;
        if(index <= cursor)
            cursor -= 1;
        items.remove(item);
        return true;
    }

    public void add(T item) {
        items.add(item);
    }

    /**
     * Clamps a cursor of -1 back to 0, so call this before current().
     */
    public boolean hasMore() {
        if(cursor < 0)cursor = 0;
        return cursor < items.size();
    }

    /**
     * Throws when the cursor is outside 0..size-1.
     */
    public T current() {
        return items.get(cursor);
    }

    public void advance() {
        cursor += 1;
    }

    public void rewind() {
        cursor = 0;
    }
}
