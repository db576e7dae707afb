package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * Base class of the tuning-table keys: the value is the key's row in the table.
 */
public class TableKey {

    public int value;

    static {
        ComponentHealth.allValid();
    }

    /**
     * The value comes from the shared counter, so construction order decides it.
     */
    public TableKey(Counter counter) {
        value = counter.next();
    }

}
