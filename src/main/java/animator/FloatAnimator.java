package animator;

import app.ui2.Styleable;

/**
 * A shown number: setValue shows a new value at once.
 */
public abstract class FloatAnimator {
    public final Styleable owner;
    public final boolean unscaled;
    public float value;

    /** unscaled as in the rolling counters; a float is shown at once. */
    public FloatAnimator(Styleable owner, boolean unscaled) {
        this.owner = owner;
        this.unscaled = unscaled;
    }

    public abstract void onUpdate(float value);

    public void setValue(float value) {
        this.value = value;
        onUpdate(value);
    }
}
