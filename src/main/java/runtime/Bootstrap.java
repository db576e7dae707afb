package runtime;

import app.components.ComponentHealth;

/**
 * Static start-up check that classes run from their static blocks.
 */
public class Bootstrap {
    public static void init() {
        ComponentHealth.allValid();
    }

    public static void ensureInitialized() {
        ComponentHealth.allValid();
    }
}
