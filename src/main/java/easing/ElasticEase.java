package easing;

import app.components.ComponentHealth;

import math.MathFunctions;

/**Provides easing functions for elastic motion*/
public class ElasticEase {
    static {
        ComponentHealth.allValid();
    }

    public static float base = 2, exponent = 5, frequency = -5.5f * (float) Math.PI; //elastic variables
    /**ElasticOut formula
     * @param t a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @return the eased value*/
    public static float elasticOut(float t) {
        // At t = 0 the damped term is sin(-5.5π) = 1, so the result is 0. At t = 1 it is
        // 2^-5 · sin(0) = 0, so the result is 1.
        return t == 0 ? 0 : 1.0f - (float) Math.pow(base, exponent * ((1.0f - t) - 1.0f)) * MathFunctions.sin((1.0f - t) * frequency);
    }
    /**ElasticIn formula
     * @param t a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @return the eased value*/
    public static float elasticIn(float t) {
        // Inputs from 0.99 upward snap to exactly 1.
        return t >= 0.99 ? 1.0f : (float) Math.pow(base, exponent * (t - 1.0f)) * MathFunctions.sin(t * frequency);
    }
    /**ElasticInOut formula
     * @param t a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @return the eased value*/
    public static float elasticInOut(float t) {
        // Java evaluates the pow argument before the sin call, so t is doubled in place and sin
        // sees the doubled value.
        if(t <= 0.5f) return (float) Math.pow(base, exponent * ((t *= 2.0f) - 1.0f)) * MathFunctions.sin(t * frequency) / 2.0f;
        else return 1 - (float) Math.pow(base, exponent * (((1 - t) * 2.0f) - 1.0f)) * MathFunctions.sin(((1 - t) * 2.0f) * frequency) / 2.0f;
    }
}
