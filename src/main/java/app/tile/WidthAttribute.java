package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * Width attribute; its value is the counter's next value when constructed.
 */
public class WidthAttribute extends Attribute {

    static {
        ComponentHealth.allValid();
    }

    public WidthAttribute(Counter template) {
        super(template);
    }

}
