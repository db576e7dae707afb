package app.bridge;

import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * Typed system properties with defaults and bounds, as kotlinx.coroutines reads them. A value out
 * of bounds or not a number throws IllegalStateException. In the dispatch forms, mask bit 4 puts
 * the minimum to 1 and bit 8 the maximum to the type's largest value.
 */
public final class BridgeValues {
    public static int clampInt(String propertyName, int defaultValue, int minValue, int maxValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue, minValue, maxValue);
    }

    public static long clampLong(String propertyName, long defaultValue, long minValue, long maxValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue, minValue, maxValue);
    }

    public static boolean parseFlag(String propertyName, boolean defaultValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue);
    }

    public static int dispatchInt(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        if ((mask & 4) != 0) minValue = 1;
        if ((mask & 8) != 0) maxValue = Integer.MAX_VALUE;
        return clampInt(propertyName, defaultValue, minValue, maxValue);
    }

    public static long dispatchLong(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        if ((mask & 4) != 0) minValue = 1L;
        if ((mask & 8) != 0) maxValue = Long.MAX_VALUE;
        return clampLong(propertyName, defaultValue, minValue, maxValue);
    }
}
