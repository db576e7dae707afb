package runtime;

import app.components.ComponentHealth;

/**
 * Static start-up check that classes run from their static blocks.
 */
public class StaticInit {
    public static void init() {
        ComponentHealth.allValid();
    }
}
