package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * Depth attribute; its value is the counter's next value when constructed.
 */
public class DepthAttribute extends Attribute {

    static {
        ComponentHealth.allValid();
    }

    public DepthAttribute(Counter template) {
        super(template);
    }

}
