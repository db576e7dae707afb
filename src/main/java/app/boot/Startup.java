package app.boot;

import app.components.ComponentHealth;

/**
 * Static start-up check that classes run from their static blocks.
 */
public class Startup {
    public static boolean allValid() {
        return ComponentHealth.allValid();
    }
}
