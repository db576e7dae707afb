/*
 * Holds one Styleable in a public field that callers can read or replace.
 */
package app.ui2;

import app.components.ComponentHealth;
import app.game.GameGlobals;

public class ComponentHolder extends GameGlobals {
    static {
        ComponentHealth.allValid();
    }

    public Styleable component;

    public ComponentHolder(Styleable component) {
        this.component = component;
    }
}
