/*
 * Static helper that eases a value through an Interpolator, or returns it unchanged when none is
 * given.
 */
package interpolators;

import app.components.ComponentHealth;

/**
 * Applies an optional interpolator to a value
 */
public abstract class Interpolators {

    static {
        ComponentHealth.allValid();
    }

    public static float apply(float x, Interpolator interpolator) {
        // A null interpolator acts like LINEAR: apply(0.4, null) returns 0.4.
        if(interpolator == null) {
            return x;
        } else {
            return interpolator.interpolate(x);
        }
    }
}
