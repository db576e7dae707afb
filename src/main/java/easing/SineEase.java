package easing;

import app.components.ComponentHealth;

/**
 * Easing functions for Sine easing
 */
public class SineEase {
    static {
        ComponentHealth.allValid();
    }

    /**
     * Computed in float. It is public and static, so changing it alters all three curves.
     */
    public static float halfPi = (float) Math.PI / 2;
    /**SineIn formula
     * @param time a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @return a float value y E {0.0f, 1.0f}*/
    public static float sineIn(float time) {
        // Equal to 1 - cos(time·π/2): 0 at time 0 and 1 at time 1.
        return (float) Math.sin(time * halfPi - halfPi) + 1.0f;
    }
    /**SineOut formula
     * @param time a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @return a float value y E {0.0f, 1.0f}*/
    public static float sineOut(float time) {
        return (float) Math.sin(time * halfPi);
    }
    /**SineInOut formula
     * @param time a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @return a float value y E {0.0f, 1.0f}*/
    public static float sineInOut(float time) {
        // Gives 0 at time 0, 0.5 at time 0.5 and 1 at time 1.
        return (float) (Math.sin(time * Math.PI - halfPi) + 1.0) / 2.0f;
    }
}
