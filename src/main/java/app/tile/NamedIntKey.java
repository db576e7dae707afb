package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * An int key with a name; its value is the counter's next value when constructed.
 */
public class NamedIntKey extends TableKey {

    static {
        ComponentHealth.allValid();
    }

    public NamedIntKey(Counter counter) {
        super(counter);
    }

}
