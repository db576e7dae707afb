package app.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.Globals;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.motion.Button;
import app.puzzle.GameController;
import app.stage.Stage;

/**
 * The shop opened from play: a watch row tapped shows the rewarded ad and grants its item.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopScreenTest {

    @Test
    public void aWatchRowTappedGrantsItsItem() {
        MenuStart.startAtTheMenu();
        MenuStart.tap(GameGlobals.menuScreen, "new_play_button");
        MenuStart.frames(60);
        MenuStart.tap(GameGlobals.tutorialScreen, "shopPieceButton");
        for (int frame = 0; frame < 600 && !Stage.get(GameController.class).running; frame++) {
            MenuStart.frames(1);
        }
        assertTrue(Stage.get(GameController.class).running);
        GameGlobals.playView.shopAction.run();
        MenuStart.frames(60);

        int searches = Globals.inputManager.value.wins.getValue().intValue();
        Button row = GameGlobals.shopScreen.searchButton;
        row.press(0, true);
        row.click();
        row.release();
        MenuStart.frames(10);
        assertEquals(searches + Globals.readIntValue(TextKeys.searchRewardAmount), Globals.inputManager.value.wins.getValue().intValue());
    }
}
