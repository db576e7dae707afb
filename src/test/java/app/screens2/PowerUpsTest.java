package app.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.GameState;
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

    /** Taps the two tiles of a pair that can be joined, both of the kind asked for. */
    private static void joinAPair(Predicate<Tile> which) {
        for (Tile first : Stage.get(GameController.class).getTiles()) {
            for (Tile second : Stage.get(GameController.class).getTiles()) {
                if (first != second && first.index == second.index && which.test(first) && which.test(second)
                        && first.bombed == second.bombed && first.painted == second.painted
                        && Stage.get(PathFinder.class).findBestPath(first, second).isSet) {
                    MenuStart.press(first.owner.cellView);
                    MenuStart.press(second.owner.cellView);
                    return;
                }
            }
        }
        throw new AssertionError("no pair to join");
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

        // The painted pair throws paint at other pairs; each item is gone once it gets there. (A
        // tile takes taps again once the power-up's beam on it has played.)
        MenuStart.frames(120);
        joinAPair(tile -> tile.painted);
        MenuStart.frames(250);
        assertEquals(0, count(false, true, false));
        assertNull(MenuStart.find(GameGlobals.playBoard.target, "item_paint"));

        // Pairs are joined until two are left.
        while (Stage.get(GameController.class).getTiles().size() > 4) {
            joinAPair(tile -> true);
            MenuStart.frames(30);
        }
        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.bombAction);
        assertEquals(0, save.bombCount.getValue().intValue());
        assertEquals(2, count(false, false, true));

        // A win right after a bomb pair: the bomb pair, then soon after the last pair, before the
        // bomb, which has picked it, gets there. The level is won once, with each pair counted once.
        MenuStart.frames(120);
        joinAPair(tile -> tile.bombed);
        MenuStart.frames(90);
        assertEquals(2, Stage.get(GameController.class).getTiles().size());
        joinAPair(tile -> !tile.bombed);
        long score = save.progress.totalScore.getValue();
        MenuStart.frames(240);
        assertEquals(score, save.progress.totalScore.getValue().longValue());
        for (int frame = 0; frame < 600 && !GameGlobals.finishScreen.enabled; frame++) {
            MenuStart.frames(1);
        }
        assertTrue(GameGlobals.finishScreen.enabled);

        // Next starts the next level, where Bomb and then Extra are tried.
        MenuStart.press(GameGlobals.finishScreen, GameGlobals.finishView.refreshAction);
        for (int frame = 0; frame < 600 && !(GameGlobals.playScreen.enabled && Stage.get(GameController.class).running); frame++) {
            MenuStart.frames(1);
        }

        save.bombCount.setValue(1);
        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.bombAction);
        MenuStart.frames(120);

        // Extra deals the other tiles out again: the same kinds in other places, still with a pair.
        // The bomb pair keeps its image and still joins.
        List<Integer> before = kinds();
        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.extraAction);
        assertEquals(0, save.extraCount.getValue().intValue());
        List<Integer> after = kinds();
        assertNotEquals(before, after);
        before.sort(null);
        after.sort(null);
        assertEquals(before, after);
        assertTrue(Stage.get(PathFinder.class).hasMatch());
        for (Tile tile : Stage.get(GameController.class).getTiles()) {
            if (tile.bombed) {
                assertEquals(GameState.gameConfig.bombImage, tile.owner.tileImage.getImageName());
            }
        }
        int left = Stage.get(GameController.class).getTiles().size();
        joinAPair(tile -> tile.bombed);
        assertEquals(left - 2, Stage.get(GameController.class).getTiles().size());
    }
}
