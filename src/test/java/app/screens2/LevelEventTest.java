package app.screens2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.collections.SymmetricPair;
import app.puzzle.PathFinder;
import app.stage.Stage;
import board.PowerupCell;

/**
 * The first level played to its end from the menu: the level's win event carries its number.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelEventTest {

    @Test
    public void theWinEventOfTheFirstLevelCarriesItsNumber() {
        MenuStart.startAtTheMenu();
        MenuStart.startPlaying();
        SymmetricPair<PowerupCell> pair;
        for (int move = 0; move < 200 && (pair = Stage.get(PathFinder.class).findFirstPair()) != null; move++) {
            MenuStart.press(pair.first.owner.cellView);
            MenuStart.press(pair.second.owner.cellView);
            MenuStart.frames(2);
        }
        MenuStart.frames(60);

        // Level index 0 is the first level: (0 + 1) / 10 with two decimals.
        assertTrue(FirebaseAnalytics.getInstance(null).events.stream().anyMatch(event -> "win_level_0.10".equals(event.first)));
    }
}
