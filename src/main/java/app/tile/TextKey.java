package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * A text key; its value is the counter's next value when constructed.
 */
public class TextKey extends TableKey {

    static {
        ComponentHealth.allValid();
    }

    public TextKey(Counter counter) {
        super(counter);
    }

}
