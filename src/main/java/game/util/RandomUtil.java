/*
 * Random helpers built on MathFunctions. They draw integers, floats in a range, and yes-or-no
 * outcomes for a given probability.
 */
package game.util;

import app.components.ComponentHealth;
import math.MathFunctions;

/*
 * RandomUtil - Random number generation utilities
 */
public class RandomUtil {
    public RandomUtil() {
    }

    public static int randomInt(int min, int maxExclusive) {
        // The bound passed on is maxExclusive - 1. For example, randomInt(0, 6) passes 0 and 5.
        return MathFunctions.randomIntInRange(min, maxExclusive - 1);
    }

    public static boolean chance(float probability) {
        // Compares a draw from 0..1 with the probability, so a larger probability returns true
        // more often.
        return randomRange(0.0f, 1.0f) < probability;
    }

    public static float randomRange(float min, float max) {
        return MathFunctions.randomFloat(min, max);
    }

    public static float nextFloat() {
        return randomRange(0.0f, 1.0f);
    }

    static {
        ComponentHealth.allValid();
    }
}
