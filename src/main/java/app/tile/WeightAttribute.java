package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * Weight attribute; its value is the counter's next value when constructed.
 */
public class WeightAttribute extends Attribute {

    static {
        ComponentHealth.allValid();
    }

    public WeightAttribute(Counter template) {
        super(template);
    }

}
