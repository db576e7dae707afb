package app.level;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.stage.Stage;

public class SpeedController extends Stage<SpeedController> {

    /**
     * Set once from the level's time limit, so the ratio is the fraction of the full time left.
     */
    public float timeLimit;

    static {
        ComponentHealth.allValid();
    }

    @Override
    public void onFrame() {
        if (GameGlobals.playBoard.active) {
            GameGlobals.playScreen.setProgress(gameScreen().countdown.getTime() / timeLimit);
            GameGlobals.playScreen.setPercentLabel(gameScreen().countdown.getTime());
        }
    }

    @Override
    public void onInit() {
        // Needs a saved level to exist when this runs.
        timeLimit = Globals.progressTracker.value.progress.level.timeLimit;
    }

}
