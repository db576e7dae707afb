/*
 * Checks that tapping the menu's play button on a freshly started game puts the tutorial up as the
 * screen manager's overlay, over the menu.
 */
package app.screens2;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.GameState;
import app.game.GameGlobals;

@RunWith(RobolectricTestRunner.class)
public class MainMenuScreenTest {

    @Test
    public void playButtonOnAFirstRunShowsTheTutorial() {
        MenuStart.startAtTheMenu();
        MenuStart.tap(GameGlobals.menuScreen, "new_play_button");
        assertSame(GameGlobals.tutorialScreen, GameState.screenManager.overlayScreen);
    }
}
