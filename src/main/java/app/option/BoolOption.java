package app.option;

import app.components.ComponentHealth;
import app.geom.ValueBox;

/**
 * Pairs the float w with a Boolean value through ValueBox.
 */
public class BoolOption extends ValueBox<Boolean> {
    public BoolOption(float w, Boolean b) {
        super(w, b);
    }

    static {
        ComponentHealth.allValid();
    }
}
