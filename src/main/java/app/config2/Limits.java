/*
 * Supplies a fixed maximum item count of four.
 */
package app.config2;

import app.components.ComponentHealth;

public class Limits {

    static {
        ComponentHealth.allValid();
    }

    public static final int getMaxItems() {
        return 4;
    }
}
