package app.bridge;

import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * The processor count and plain system properties, as kotlinx.coroutines reads them.
 */
public final class BridgeInfo {
    public static int getAvailableProcessors() {
        return SystemPropsKt.getAVAILABLE_PROCESSORS();
    }

    /** The system property's value, or null when it is unset or cannot be read. */
    public static String getSystemProperty(String propertyName) {
        return SystemPropsKt.systemProp(propertyName);
    }
}
