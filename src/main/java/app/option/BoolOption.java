package app.option;

import app.components.ComponentHealth;
import app.geom.ValueBox;

/**
 * Pairs the time with a Boolean value through ValueBox.
 */
public class BoolOption extends ValueBox<Boolean> {
    public BoolOption(float time, Boolean value) {
        super(time, value);
    }

    static {
        ComponentHealth.allValid();
    }
}
