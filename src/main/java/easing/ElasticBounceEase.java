package easing;

import app.components.ComponentHealth;

import math.MathFunctions;

/**Elastic easing that settles with a bounce.*/
public class ElasticBounceEase {
    static {
        ComponentHealth.allValid();
    }

    public static float base = 2, exponent = 4, frequency = 4 * (float) Math.PI;
    /**Elastic bounce formula
     * @param t a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @return the eased value*/
    public static float elasticBounce(float t) {
        // This curve ends short of 1. At t = 1, cos(0) = 1, so it returns 1 - 2^-4 = 0.9375.
        return t == 0 ? 0 : 1.0f - (float) Math.pow(base, exponent * ((1.0f - t) - 1.0f)) *
                MathFunctions.cos(((1.0f - t)) * frequency);
    }
}
