package app.game;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.scene4.SessionStore;
import app.ui.screen.BattleScene;
import core.Vector2Int;

public class ProgressManager extends SessionStore {
    public Vector2Int position = null;
    public int count = 0;

    @Override
    public void onHide() {
        // finishView stays null until GameBootstrap.linkScreenClasses runs, hence the check.
        BattleScene finishView = GameGlobals.finishView;
        if (finishView != null) {
            finishView.refreshAdButton();
        }
    }

    public void repairSave() {
        // If the candy list's size no longer matches the palette, the list and the level are
        // dropped together.
        if (((SaveData) Globals.inputManager.value).board != null && ((SaveData) Globals.inputManager.value).board.unlockedCandies != null && ((SaveData) Globals.inputManager.value).board.unlockedCandies.size() != GameGlobals.audioManager.size()) {
            ((SaveData) Globals.inputManager.value).board.unlockedCandies = null;
            ((SaveData) Globals.inputManager.value).board.level = null;
        }
    }

    /**
     * Steps run in ascending order, and each raises coins to its own threshold, so a save passes
     * each step at most once. For example, coins 500 runs all three steps and ends at 102061.
     */
    public void migrateSave() {
        if (((SaveData) Globals.inputManager.value).coins < 10001) {
            Globals.inputManager.clearValue();
            ((SaveData) Globals.inputManager.value).coins = 10001;
            Globals.inputManager.logCurrent("Recheck");
        }
        if (((SaveData) Globals.inputManager.value).coins < 101111) {
            ((SaveData) Globals.inputManager.value).coins = 101111;
            ((SaveData) Globals.inputManager.value).wins.setValue(Integer.valueOf(Globals.readIntValue2(TextKeys.x0)));
        }
        if (((SaveData) Globals.inputManager.value).coins < 102061) {
            ((SaveData) Globals.inputManager.value).coins = 102061;
            // board may be null. Only its candy list and level are cleared.
            if (((SaveData) Globals.inputManager.value).board != null) {
                ((SaveData) Globals.inputManager.value).board.unlockedCandies = null;
                ((SaveData) Globals.inputManager.value).board.level = null;
            }
            ((SaveData) Globals.inputManager.value).firstRun = false;
        }
    }

    public final void updateMusic() {
        // Test mode runs the update-announcement view's callback instead of the menu view's.
        if (Features.isTestMode()) {
            GameGlobals.announceUpdateView.refreshAction.run();
        } else {
            GameGlobals.menuView.menuAction.run();
        }
    }

    public void finishLevel() {
        updateMusic();
        Globals.stopMusic();
        Globals.resumeMusic();
    }

    public void showEpisode() {
        Globals.showMessage("funny-episode");
    }

    static {
        ComponentHealth.allValid();
    }
}
