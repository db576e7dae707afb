package app.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.collections.SymmetricPair;
import app.core.Globals;
import app.core.GameState;
import app.game.GameGlobals;
import app.puzzle.GameController;
import app.puzzle.PathFinder;
import app.scene4.ActorBuilder;
import app.stage.Stage;
import board.Tile;

/**
 * The first level played to its end from the menu: the level's win event carries its number, and
 * Next starts the next level, which is played to its end too.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelEventTest {

    @Test
    public void theFirstLevelsWinEventCarriesItsNumberAndASlidingLevelAfterItCanBeWon() {
        MenuStart.startAtTheMenu();
        MenuStart.startPlaying();
        clearTheBoard();

        // Level index 0 is the first level: (0 + 1) / 10 with two decimals.
        assertTrue(FirebaseAnalytics.getInstance(null).events.stream().anyMatch(event -> "win_level_0.10".equals(event.first)));

        for (int frame = 0; frame < 600 && !GameGlobals.finishScreen.enabled; frame++) {
            MenuStart.frames(1);
        }
        // The finish screen stays in place at full size; Next pulses on a node of its own, and the
        // animals show once their entry animation has started.
        MenuStart.frames(90);
        ActorBuilder finish = GameGlobals.finishScreen.target;
        assertEquals(0, finish.getNode().getY(), 0);
        assertEquals(1, finish.getScaleX(), 0);
        assertEquals(-370, MenuStart.find(finish, "pinkNextButton").getY(), 0);
        assertTrue(MenuStart.find(finish, "finishCat").isTouchable());
        // Next starts the fifth level (set here) on a play screen still drawn above the background
        // layer; its tiles slide after each match, and it can be played to its end.
        Globals.progressTracker.value.progress.levelIndex.setValue(4);
        MenuStart.press(GameGlobals.finishScreen, GameGlobals.finishView.refreshAction);
        for (int frame = 0; frame < 600 && !(GameGlobals.playScreen.enabled && Stage.get(GameController.class).running); frame++) {
            MenuStart.frames(1);
        }
        assertTrue(Stage.get(GameController.class).running);
        assertTrue(GameGlobals.playScreen.target.getNode().getZIndex() > GameState.mainLayer.getNode().getZIndex());
        clearTheBoard();
        assertEquals(0, Stage.get(GameController.class).getTiles().size());
    }

    private static void clearTheBoard() {
        SymmetricPair<Tile> pair;
        for (int move = 0; move < 200 && (pair = Stage.get(PathFinder.class).findFirstPair()) != null; move++) {
            MenuStart.press(pair.first.owner.cellView);
            MenuStart.press(pair.second.owner.cellView);
            MenuStart.frames(30);
        }
        MenuStart.frames(60);
    }
}
