package game.ui;

import app.components.ComponentHealth;
import app.core.GameState;
import app.scene4.RootNode;
import game.util.Vector2;

public class DesktopUIRoot extends RootNode {
    @Override
    public void updateFrame(float dt) {
        // While paused nothing updates, and dt is not passed on.
        if (!paused) updateAll();
    }


    public DesktopUIRoot() {
        super("DesktopUIRoot");
    }

    @Override
    public void applyLayout() {
        // Position is screenCenter plus (viewRight, viewTop). For example (640, 360) plus (640,
        // 360) gives (1280, 720).
        Vector2 topRight = new Vector2(GameState.viewRight, GameState.viewTop);
        setPositionVector(GameState.screenCenter.plus(topRight));
    }

    @Override
    public void updateExtras() {
    }

    static {
        ComponentHealth.allValid();
    }

}
