package app.scene4;

import app.components.ComponentHealth;
import app.core.GameState;

/**
 * Creates the shared layers under the scene root.
 */
public final class SceneSetup {
    static {
        ComponentHealth.allValid();
    }

    /** The main layer is drawn below the screens; the others above them. */
    public static void createLayers() {
        GameState.mainLayer = GameState.sceneRoot.createChild("mainLayer").resetPosition();
        GameState.overlayLayer = GameState.sceneRoot.createChild("overlayLayer");
        GameState.timerLayer = GameState.sceneRoot.createChild("timerLayer");
        GameState.cursorLayer = GameState.sceneRoot.createChild("cursorLayer");
    }
}
