package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * Height attribute; its value is the counter's next value when constructed.
 */
public class HeightAttribute extends Attribute {

    static {
        ComponentHealth.allValid();
    }

    public HeightAttribute(Counter template) {
        super(template);
    }

}
