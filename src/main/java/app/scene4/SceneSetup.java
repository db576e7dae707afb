package app.scene4;

import app.components.ComponentHealth;
import app.core.GameState;

/**
 * Creates the shared layers under the renderer.
 */
public final class SceneSetup {
    static {
        ComponentHealth.allValid();
    }

    /** The main layer is drawn below the screens; the others above them. */
    public static void createLayers() {
        GameState.mainLayer = GameState.renderer.createChild("mainLayer").resetPosition();
        GameState.overlayLayer = GameState.renderer.createChild("overlayLayer");
        GameState.timerLayer = GameState.renderer.createChild("timerLayer");
        GameState.cursorLayer = GameState.renderer.createChild("cursorLayer");
    }
}
