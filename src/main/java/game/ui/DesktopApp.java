package game.ui;

import app.components.ComponentHealth;
import app.core.GameState;
import app.scene4.ActorBuilder;

public class DesktopApp extends ActorBuilder {

    static {
        ComponentHealth.allValid();
    }

    public DesktopApp() {

        // The root is linked back to this stage before startGame loads storage.
        node = new DesktopUIRoot();
        node.stage = this;
        GameState.touchInput = DesktopApp.this;

        ModeSelectScreen.startGame();
    }

    public void initKeyInput() {
        // Reuses an existing ModeSelectScreen if present.
        GameState.keyInput = getOrAddComponent(ModeSelectScreen.class);
    }

}
