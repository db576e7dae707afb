package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * Base class for tile attribute fields.
 */
public class Attribute {

    public int value;

    static {
        ComponentHealth.allValid();
    }

    /**
     * The value comes from the shared counter, so construction order decides it.
     */
    public Attribute(Counter template) {
        value = template.next();
    }

}
