/*
 * Static float, double and long math helpers for interpolation, clamping, rounding and
 * trigonometry. Most of them are thin wrappers over java.lang.Math that narrow the result to float
 * or long.
 */
package game.util;

import app.components.ComponentHealth;

/*
 * MathUtil - Mathematical utility functions
 * Provides interpolation, rounding, trigonometric, and utility math operations
 */
public class MathUtil {
    public MathUtil() {
    }

    static {
        ComponentHealth.allValid();
    }

    public static float inverseLerp(float from, float to, float value) {
        // Equal endpoints would divide by zero, so that case returns 0. Otherwise the fraction is
        // clamped to 0..1. For example, inverseLerp(10, 20, 25) computes 1.5 and returns 1.
        if (from != to) {
            return clamp01((value - from) / (to - from));
        }
        return 0.0f;
    }

    /**
     * Same as Java's %: the sign follows dividend. For example remainder(-7, 3) gives -1. A divisor
     * of 0 throws ArithmeticException.
     */
    public static int remainder(int dividend, int divisor) {
        return dividend - ((dividend / divisor) * divisor);
    }

    public static long lerpLong(long from, long to, double t) {
        // The scaled difference is truncated toward zero and t is not clamped. For example,
        // lerpLong(0, 10, 0.55) computes 5.5 and returns 5.
        return from + ((long) ((to - from) * t));
    }

    public static float atan2(float y, float x) {
        return (float) Math.atan2(y, x);
    }

    public static float clamp01(float value) {
        if (value < 0.0f) {
            return 0.0f;
        }
        if (value > 1.0f) {
            return 1.0f;
        }
        return value;
    }

    public static float remap(float from, float to, float value, float inMin, float inMax) {
        // Maps value from the range inMin..inMax onto from..to, without clamping. For example,
        // remap(0, 100, 5, 0, 10) gives 50. When inMin equals inMax, the float division yields
        // infinity or NaN.
        return (((value - inMin) / (inMax - inMin)) * (to - from)) + from;
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static long floorToLong(double value) {
        // Floors before casting so that negative values round down. floorToLong(-1.5) gives -2,
        // where a plain cast would give -1.
        return (long) Math.floor(value);
    }

    public static float lerp(float startX, float endX, float t) {
        // Not clamped: a t outside 0..1 extrapolates beyond the end points. For example, lerp(0,
        // 10, 1.5) gives 15.
        return ((endX - startX) * t) + startX;
    }

    public static float pow(float base, float exponent) {
        return (float) Math.pow(base, exponent);
    }

    public static long ceilToLong(double value) {
        // Ceils before casting, so ceilToLong(1.2) gives 2 and ceilToLong(-1.5) gives -1.
        return (long) Math.ceil(value);
    }

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static long round(double value) {
        // Math.round rounds halves upward, so round(2.5) gives 3 and round(-2.5) gives -2.
        return Math.round(value);
    }
}
