package app.screens2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.collections.SymmetricPair;
import app.game.GameGlobals;
import app.motion.Button;
import app.puzzle.GameController;
import app.puzzle.PathFinder;
import app.stage.Stage;
import board.PowerupCell;

/**
 * The first level played to its end from the menu: the level's win event carries its number.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelEventTest {

    private static void tap(Button button) {
        button.press(0, true);
        button.click();
        button.release();
    }

    @Test
    public void theWinEventOfTheFirstLevelCarriesItsNumber() {
        MenuStart.startAtTheMenu();
        MenuStart.tap(GameGlobals.menuScreen, "new_play_button");
        MenuStart.frames(60);
        MenuStart.tap(GameGlobals.tutorialScreen, "shopPieceButton");
        for (int frame = 0; frame < 600 && !Stage.get(GameController.class).running; frame++) {
            MenuStart.frames(1);
        }
        SymmetricPair<PowerupCell> pair;
        for (int move = 0; move < 200 && (pair = Stage.get(PathFinder.class).findFirstPair()) != null; move++) {
            tap(pair.first.owner.cellView);
            tap(pair.second.owner.cellView);
            MenuStart.frames(2);
        }
        MenuStart.frames(60);

        // Level index 0 is the first level: (0 + 1) / 10 with two decimals.
        assertTrue(FirebaseAnalytics.getInstance(null).events.stream().anyMatch(event -> "win_level_0.10".equals(event.first)));
    }
}
