package easing;

import app.components.ComponentHealth;

/**Provides easing functions for polynomial style easing */
public class PowerEase {
    static {
        ComponentHealth.allValid();
    }

    /**
     * @param t a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @param power an int value determining the power or severity of the easing function, from a base 1 perspective
     * @return the eased value*/
    public static float powerIn(float t, int power) {
        // A power of 0 gives 1 for every t, since Math.pow(x, 0) is 1.
        return (float)Math.pow(t, power);
    }
    /**
     * @param t a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @param power an int value determining the power or severity of the easing function, from a base 1 perspective
     * @return the eased value*/
    public static float powerOut(float t, int power) {
        // The sign flips for even powers, so the result is always 1 - (1 - t)^power. For example,
        // power 2 and t = 0.5 give 0.75.
        return (float)((power % 2 == 0 ? -1 : 1)*(Math.pow(t-1, power) + (power % 2 == 0 ? -1 : 1)));
    }
    /**
     * @param t a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @param power an int value determining the power or severity of the easing function, from a base 1 perspective
     * @return the eased value*/
    public static float powerInOut(float t, int power) {
        t *= 2;
        if (t < 1) return PowerEase.powerIn(t, power) / 2;
        // The second half is 1 + s·(t - 2)^power / 2, with s = -1 for even powers. Both halves
        // give 0.5 where they meet. For example, input 0.75 with power 2 gives 0.875.
        return (float)((power % 2 == 0 ? -1 : 1) / 2.0 * (Math.pow(t - 2, power) + (power % 2 == 0 ? -1 : 1) * 2));
    }
}
