/*
 * A root node named "ExtraRoot" that updates its tree each frame unless RootNode.paused is set,
 * and does no extra per-frame work.
 */
package app.ads;

import app.components.ComponentHealth;
import app.scene4.RootNode;

public class ExtraRootScreen
extends RootNode {

    static {
        ComponentHealth.allValid();
    }

    @Override
    public void update(float deltaTime) {
        if (RootNode.paused) {
        }
        else {
            this.updateAll();
        }
    }

    @Override
    public void updateExtras() {
    }

    public ExtraRootScreen() {
        super("ExtraRoot");
    }
}
