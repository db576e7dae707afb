package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * A float key; its value is the counter's next value when constructed.
 */
public class FloatKey extends TableKey {

    static {
        ComponentHealth.allValid();
    }

    public FloatKey(Counter counter) {
        super(counter);
    }

}
