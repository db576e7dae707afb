/*
 * Keeps the saved progress consistent and reacts to level events. On each update it refreshes the
 * finish view's ad button once that view exists. repairSave drops the candy list and level when
 * the list's length no longer matches the palette, and migrateSave upgrades old saves step by step
 * by version. finishLevel runs one of two screen actions, depending on test mode, and then shows
 * the banner aligned to the top.
 */
package app.game;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.scene4.SessionStore;
import app.ui.screen.FinishView;
import core.Vector2Int;

public class ProgressManager extends SessionStore {
    public Vector2Int screenGrid = null;
    public int screenGridLevel = 0;

    @Override
    public void onUpdate() {
        FinishView finishView = GameGlobals.finishView;
        if (finishView != null) {
            finishView.refreshAdButton();
        }
    }

    public void repairSave() {
        // Only a save with both progress and a candy list is checked. A palette of 12 with a list
        // of 10 clears both fields, while a null progress or list leaves the save as it is.
        if (Globals.progressTracker.value.progress != null && Globals.progressTracker.value.progress.unlockedCandies != null && Globals.progressTracker.value.progress.unlockedCandies.size() != GameGlobals.candyPalette.size()) {
            Globals.progressTracker.value.progress.unlockedCandies = null;
            Globals.progressTracker.value.progress.level = null;
        }
    }

    /**
     * Steps run in ascending order, and each raises version to its own threshold, so a save passes
     * each step at most once. For example, version 500 runs all three steps and ends at 102061.
     */
    public void migrateSave() {
        if (Globals.progressTracker.value.version < 10001) {
            Globals.progressTracker.clearValue();
            // version is written after clearValue, so the cleared save carries the new marker and
            // the later steps see 10001.
            Globals.progressTracker.value.version = 10001;
            Globals.progressTracker.logCurrent("Recheck");
        }
        if (Globals.progressTracker.value.version < 101111) {
            Globals.progressTracker.value.version = 101111;
            // The count is reset to the default that SaveData gives searchCount, read from the
            // same TextKeys entry.
            Globals.progressTracker.value.searchCount.setValue(Integer.valueOf(Globals.readInt(TextKeys.searchKey)));
        }
        if (Globals.progressTracker.value.version < 102061) {
            Globals.progressTracker.value.version = 102061;
            // progress may be null. Only its candy list and level are cleared.
            if (Globals.progressTracker.value.progress != null) {
                Globals.progressTracker.value.progress.unlockedCandies = null;
                Globals.progressTracker.value.progress.level = null;
            }
            Globals.progressTracker.value.firstRun = false;
        }
    }

    public final void updateMusic() {
        if (Features.isTestMode()) {
            GameGlobals.announceUpdateView.refreshAction.run();
        } else {
            GameGlobals.menuView.menuAction.run();
        }
    }

    public void finishLevel() {
        updateMusic();
        Globals.showBanner();
        Globals.topAlignBanner();
    }

    public void showEpisode() {
        Globals.playMusic("funny-episode");
    }

    static {
        ComponentHealth.allValid();
    }
}
