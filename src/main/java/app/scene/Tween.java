package app.scene;

import app.components.ComponentHealth;
import app.resource.ResourceSet;
import interpolators.Interpolator;
import interpolators.Interpolators;

/**
 * What a countdown drives: update gets the linear progress 0..1, the interpolation shapes it, and
 * setProgress applies it to the target.
 */
public abstract class Tween {
    static {
        ComponentHealth.allValid();
    }

    public ResourceSet target;
    public Interpolator interpolation;

    public abstract void setProgress(float progress);

    public void update(float progress) {
        setProgress(Interpolators.apply(progress, interpolation));
    }

    /** Called when the countdown restarts. */
    public void onReset() {
    }

    /** Called when the countdown finishes. */
    public void onEnd() {
    }

    public void clearTarget() {
        target = null;
    }
}
