package app.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.Globals;
import app.game.GameGlobals;
import app.game.SaveData;
import app.level.GameScreen;
import app.puzzle.GameController;
import app.puzzle.PathFinder;
import app.stage.Stage;
import board.Tile;

/**
 * Each item-bar button with a count above zero spends one and acts on the board.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerUpsTest {

    private static int count(boolean search, boolean painted, boolean bombed) {
        int tiles = 0;
        for (Tile tile : Stage.get(GameController.class).getTiles()) {
            if (search && tile.searchEffect != null && tile.searchEffect.isActive() || painted && tile.painted || bombed && tile.bombed) {
                tiles++;
            }
        }
        return tiles;
    }

    private static List<Integer> kinds() {
        List<Integer> kinds = new ArrayList<>();
        for (Tile tile : Stage.get(GameController.class).getTiles()) {
            kinds.add(tile.index);
        }
        return kinds;
    }

    @Test
    public void eachPowerUpSpendsOneAndActsOnTheBoard() {
        MenuStart.startAtTheMenu();
        MenuStart.startPlaying();
        SaveData save = Globals.progressTracker.value;
        save.searchCount.setValue(1);
        save.paintCount.setValue(1);
        save.clockCount.setValue(1);
        save.bombCount.setValue(1);
        save.extraCount.setValue(1);
        GameScreen level = Stage.get(GameScreen.class);
        level.countdown.setTime(60);

        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.searchAction);
        assertEquals(0, save.searchCount.getValue().intValue());
        assertEquals(2, count(true, false, false));

        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.paintAction);
        assertEquals(0, save.paintCount.getValue().intValue());
        assertEquals(2, count(false, true, false));

        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.clockAction);
        assertEquals(0, save.clockCount.getValue().intValue());
        assertEquals(120, level.countdown.getTime(), 0.5f);

        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.bombAction);
        assertEquals(0, save.bombCount.getValue().intValue());
        assertEquals(2, count(false, false, true));

        // Extra deals the tiles out again: the same kinds in other places, still with a pair.
        List<Integer> before = kinds();
        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.extraAction);
        assertEquals(0, save.extraCount.getValue().intValue());
        List<Integer> after = kinds();
        assertNotEquals(before, after);
        before.sort(null);
        after.sort(null);
        assertEquals(before, after);
        assertTrue(Stage.get(PathFinder.class).hasMatch());
    }
}
