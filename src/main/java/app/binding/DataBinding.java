package app.binding;

import app.components.ComponentHealth;
import app.style.StyleValue;

public class DataBinding extends ValueHolder<StyleValue> {

    static {
        ComponentHealth.allValid();
    }

    /**
     * The initial value is returned for any state key that has no entry.
     */
    public DataBinding(StyleValue initialValue) {
        super(initialValue);
    }
}
