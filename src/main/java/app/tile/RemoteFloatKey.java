package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * A remote-config name with a float default; its value is the counter's next value when constructed.
 */
public class RemoteFloatKey extends TableKey {

    static {
        ComponentHealth.allValid();
    }

    public RemoteFloatKey(Counter counter) {
        super(counter);
    }

}
