package app.level;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.stage.Stage;

public class SpeedController extends Stage<SpeedController> {

    /**
     * Set once from lives, so the ratio is the fraction of the full time left.
     */
    public float speedRatio;

    static {
        ComponentHealth.allValid();
    }

    @Override
    public void onFrame() {
        if (GameGlobals.soundManager.active) {
            GameGlobals.playScreen.setProgress(gameScreen().boardView.getTime() / speedRatio);
            GameGlobals.playScreen.setPercentLabel(gameScreen().boardView.getTime());
        }
    }

    @Override
    public void onInit() {
        // Needs a saved level to exist when this runs.
        speedRatio = Globals.progressTracker.value.board.level.lives;
    }

}
