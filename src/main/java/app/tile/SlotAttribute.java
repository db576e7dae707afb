package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * Slot attribute; its value is the counter's next value when constructed.
 */
public class SlotAttribute extends Attribute {

    static {
        ComponentHealth.allValid();
    }

    public SlotAttribute(Counter template) {
        super(template);
    }

}
