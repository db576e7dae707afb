package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * An int key; its value is the counter's next value when constructed.
 */
public class IntKey extends TableKey {

    static {
        ComponentHealth.allValid();
    }

    public IntKey(Counter counter) {
        super(counter);
    }

}
