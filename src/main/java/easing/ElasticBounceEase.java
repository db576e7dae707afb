package easing;

import app.components.ComponentHealth;

import math.MathFunctions;

/**Elastic easing that settles with a bounce.*/
public class ElasticBounceEase {
    static {
        ComponentHealth.allValid();
    }

    public static float base = 2, exponent = 4, frequency = 4.5f * (float) Math.PI;
    /**Elastic bounce formula
     * @param t a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @return the eased value*/
    public static float elasticBounce(float t) {
        // At t = 0, sin(4.5π) = 1 gives 0. At t = 1, sin(0) = 0 gives 1.
        return t == 0 ? 0 : 1.0f - (float) Math.pow(base, exponent * ((1.0f - t) - 1.0f)) *
                MathFunctions.sin(((1.0f - t)) * frequency);
    }
}
