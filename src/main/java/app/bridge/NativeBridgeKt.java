/*
 * Static facade in which every method forwards its arguments unchanged to BridgeInfo (processor
 * count, system property) or BridgeValues (clamping, flag parsing, masked dispatch) and returns
 * that result as is.
 */
package app.bridge;

public final class NativeBridgeKt {
    public static final int getAvailableProcessors() {
        return BridgeInfo.getAvailableProcessors();
    }

    public static final int clampInt(String key, int value, int min, int max) {
        return BridgeValues.clampInt(key, value, min, max);
    }

    public static final long clampLong(String key, long value, long min, long max) {
        return BridgeValues.clampLong(key, value, min, max);
    }

    public static final String getSystemProperty(String input) {
        return BridgeInfo.getSystemProperty(input);
    }

    public static final boolean parseFlag(String input, boolean enabled) {
        return BridgeValues.parseFlag(input, enabled);
    }

    /**
     * mask and marker are forwarded untouched; how they affect the result is up to BridgeValues.
     */
    public static int dispatchInt(String key, int value, int min, int max, int mask, Object marker) {
        return BridgeValues.dispatchInt(key, value, min, max, mask, marker);
    }

    public static long dispatchLong(String key, long value, long min, long max, int mask, Object marker) {
        return BridgeValues.dispatchLong(key, value, min, max, mask, marker);
    }
}
