/*
 * Holds one shared instance, created at class load, whose isEnabled always returns false.
 */
package app.config2;

import app.components.ComponentHealth;

public class Toggle {

    public static Toggle instance;

    static {
        ComponentHealth.allValid();
        instance = new Toggle();
    }

    public boolean isEnabled() {
        return false;
    }
}
