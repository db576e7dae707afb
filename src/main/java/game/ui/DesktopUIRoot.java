package game.ui;

import app.components.ComponentHealth;
import app.core.GameState;
import app.scene4.RootNode;
import game.util.Vector2;

public class DesktopUIRoot extends RootNode {
    /**
     * The width in view units that the UI takes right of the game: the two 200-wide tabs of
     * ModeSelectScreen, at 80 and 280, end at 380; CustomUI's row of the four cell types, from 30
     * at 0.7 scale, ends near 470, so 520 leaves 50 on the right.
     */
    public static final float width = 520;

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
        // Position is screenCenter plus (viewRight, viewTop): the game's top right corner, so a
        // 405 by 720 view puts it at (405, 720), and DesktopApp widens the view by width.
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
