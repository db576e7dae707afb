/*
 * Ties a styleable target to a value holder: apply reads the holder's current value and passes it,
 * with the stored target, to the subclass's applyValue.
 */
package app.binding;

import app.components.ComponentHealth;
import app.ui2.Styleable;

public abstract class Binding<TObject extends Styleable, TValue> {

    public final TObject target;
    public final ValueHolder<TValue> source;

    static {
        ComponentHealth.allValid();
    }

    public Binding(TObject target, ValueHolder<TValue> source) {
        this.target = target;
        this.source = source;
    }

    public abstract void applyValue(TObject target, TValue value);

    public final void apply() {
        applyValue(target, source.getCurrentValue());
    }
}
