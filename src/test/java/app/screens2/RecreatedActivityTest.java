/*
 * Drives the launcher activity through its Android lifecycle with Robolectric's controller,
 * destroying one activity and building another in the same process, so the static game globals
 * outlive the first one. The first test checks that a second activity reaches the menu and starts
 * play after the first was destroyed while paused. The second edits the saved board of a timed-out
 * level before destroying the activity. It then checks that the new activity restores that board
 * behind the revive offer with a match dealt, and that Repeat leads to a fresh running level.
 */
package app.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.collections.PrintList;
import app.core.GameState;
import app.core.Globals;
import app.game.GameGlobals;
import app.level.GameScreen;
import app.motion.Button;
import app.puzzle.GameController;
import app.puzzle.PathFinder;
import app.stage.Stage;
import level.Board;

/**
 * The activity destroyed and created again in the same process, as Android does: the new one
 * reaches the menu and resumes the saved level, here one whose time ran out on a board without
 * moves; Repeat then starts the level again.
 */
@RunWith(RobolectricTestRunner.class)
public class RecreatedActivityTest {

    @Test
    public void anActivityDestroyedWhilePlayIsPausedIsFollowedByOneThatReachesTheMenuAndPlays() {
        var first = MenuStart.startAtTheMenu();
        MenuStart.startPlaying();
        // Pausing the activity pauses play; the 30 frames let the pause screen become active
        // before it is checked.
        first.pause();
        MenuStart.frames(30);
        assertSame(GameGlobals.pauseScreen, GameState.screenManager.getActiveScreen());
        first.stop().destroy();

        var second = MenuStart.startAtTheMenu();
        MenuStart.startPlaying();
        second.pause().stop().destroy();
    }

    @Test
    public void aRecreatedActivityResumesATimedOutBoardWithoutMovesDealtAgainUnderTheReviveOffer() {
        var first = MenuStart.startAtTheMenu();
        MenuStart.startPlaying();
        // A countdown of 0.05 seconds runs out within a few frames and brings up the another-life
        // screen; the loop gives up after 300 frames.
        Stage.get(GameScreen.class).countdown.setTime(0.05f);
        for (int frame = 0; frame < 300 && !GameGlobals.anotherLifeScreen.enabled; frame++) {
            MenuStart.frames(1);
        }
        // Four tiles crosswise in the empty board: no two of one kind can be joined.
        Board board = Globals.progressTracker.value.progress.level.board;
        // a is a kind taken from the next-deal grid, and b is any other kind: 1 when a is 0, else
        // 0.
        int a = board.nextCandyIds.get(1).get(1);
        int b = a == 0 ? 1 : 0;
        for (int row = 0; row < board.getHeight(); row++) {
            for (int column = 0; column < board.getWidth(); column++) {
                // Only the 2x2 block of rows and columns 1 and 2 holds tiles (value 2); every
                // other cell is cleared to 0.
                boolean tile = row >= 1 && row <= 2 && column >= 1 && column <= 2;
                board.candyIds.get(row).setAt(column, tile ? 2 : 0);
                // Inside the block, cells (1,1) and (2,2) get kind a, and (1,2) and (2,1) get kind
                // b.
                board.nextCandyIds.get(row).setAt(column, row == column ? a : b);
            }
        }
        // The edits are made before destroy, so the next activity starts from this board.
        first.pause().stop().destroy();

        MenuStart.startAtTheMenu();
        MenuStart.tap(GameGlobals.menuScreen, "new_play_button");
        MenuStart.frames(60);
        MenuStart.tap(GameGlobals.tutorialScreen, "shopPieceButton");
        MenuStart.frames(600);
        assertSame(GameGlobals.anotherLifeScreen, GameState.screenManager.getActiveScreen());
        assertTrue(GameGlobals.anotherLifeScreen.enabled);
        assertTrue(GameGlobals.anotherLifeScreen.target.getNode().active);
        assertFalse(GameGlobals.playScreen.enabled);
        // The four tiles remain but a match now exists, so the board was dealt again on resume.
        assertEquals(4, Stage.get(GameController.class).getTiles().size());
        assertTrue(Stage.get(PathFinder.class).hasMatch());

        // Repeat: play comes back at once with the game-over, whose tap starts the level anew.
        MenuStart.press(GameGlobals.anotherLifeScreen, GameGlobals.anotherLifeView.hideAction);
        MenuStart.frames(40);
        assertSame(GameGlobals.playScreen, GameState.screenManager.getActiveScreen());
        assertTrue(GameGlobals.playScreen.enabled);
        PrintList<?> actors = GameGlobals.playScreen.actors;
        // The game-over's button is taken as the last actor on the play screen.
        MenuStart.press((Button) actors.get(actors.size() - 1));
        for (int frame = 0; frame < 600 && !Stage.get(GameController.class).running; frame++) {
            MenuStart.frames(1);
        }
        assertTrue(Stage.get(GameController.class).running);
        // A tile count other than four shows the level was dealt anew rather than resuming the
        // edited board.
        assertNotEquals(4, Stage.get(GameController.class).getTiles().size());
        assertTrue(Stage.get(GameScreen.class).countdown.getTime() > 0);
    }
}
