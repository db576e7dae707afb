package app.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.Globals;
import app.game.GameGlobals;
import app.puzzle.GameController;
import app.stage.Stage;
import board.PowerupCell;

/**
 * The paint button acts on a board whose level intro still plays, as the other item buttons do.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintInTheIntroTest {

    @Test
    public void paintSpendsOneAndPaintsAPairWhileTheLevelIntroPlays() {
        MenuStart.startAtTheMenu();
        MenuStart.tap(GameGlobals.menuScreen, "new_play_button");
        for (int frame = 0; frame < 600 && (GameGlobals.tutorialScreen == null || !GameGlobals.tutorialScreen.enabled); frame++) {
            MenuStart.frames(1);
        }
        MenuStart.tap(GameGlobals.tutorialScreen, "shopPieceButton");
        for (int frame = 0; frame < 600 && !GameGlobals.playScreen.enabled; frame++) {
            MenuStart.frames(1);
        }
        assertFalse(Stage.get(GameController.class).running);

        Globals.inputManager.value.losses.setValue(1);
        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.effectAction);
        assertEquals(0, Globals.inputManager.value.losses.getValue().intValue());
        int painted = 0;
        for (PowerupCell tile : Stage.get(GameController.class).getCells()) {
            painted += tile.painted ? 1 : 0;
        }
        assertEquals(2, painted);
    }
}
