package easing;

import app.components.ComponentHealth;

import math.MathFunctions;

public class ElasticOutEase {
    static {
        ComponentHealth.allValid();
    }

   public static float base = 2, exponent = 5, frequency = -5.5f * (float) Math.PI;
    /**Elastic out formula
     * @param t a float value x E {0.0f, 1.0f}, usually denoting the percent which reaches towards 1.0f
     * @return the eased value*/
    public static float elasticOut(float t) {
        // At t = 1, cos(-5.5π) = 0, so it returns 1.
        return t == 0 ? 0 : 1.0f - (float) Math.pow(base, exponent * ((1.0f - t) - 1.0f)) * MathFunctions.cos(t * frequency);
    }
}
