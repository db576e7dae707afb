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

/**
 * Play from the menu on a saved level past the first: the paint item acts while the level's intro
 * plays, as the other items do.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintInTheIntroTest {

    @Test
    public void paintSpendsOneWhileTheLevelIntroPlays() {
        MenuStart.startAtTheMenu();
        MenuStart.startPlaying();
        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.resetAction);
        for (int frame = 0; frame < 600 && !GameGlobals.menuScreen.enabled; frame++) {
            MenuStart.frames(1);
        }
        // As after a won first level.
        Globals.inputManager.value.board.stars.setValue(1);
        MenuStart.tap(GameGlobals.menuScreen, "new_play_button");
        for (int frame = 0; frame < 600 && !GameGlobals.playScreen.enabled; frame++) {
            MenuStart.frames(1);
        }
        assertFalse(Stage.get(GameController.class).running);

        Globals.inputManager.value.losses.setValue(1);
        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.effectAction);
        assertEquals(0, Globals.inputManager.value.losses.getValue().intValue());
    }
}
