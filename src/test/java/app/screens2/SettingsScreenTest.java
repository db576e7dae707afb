/*
 * Opens settings from the menu by tapping its settings node, then taps the dialog's OK node and
 * checks that the overlay is cleared and the menu is still current.
 */
package app.screens2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.GameState;
import app.game.GameGlobals;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void menuSettingsButtonOpensTheDialogAndItsOkReturnsToTheMenu() {
        MenuStart.startAtTheMenu();
        MenuStart.tap(GameGlobals.menuScreen, "icon_button_setting");
        assertSame(GameGlobals.settingScreen, GameState.screenManager.overlayScreen);

        // Sixty frames let the dialog finish entering before its button is tapped.
        MenuStart.frames(60);
        MenuStart.tap(GameGlobals.settingScreen, "shopPieceButton");
        assertNull(GameState.screenManager.overlayScreen);
        assertSame(GameGlobals.menuScreen, GameState.screenManager.currentScreen);
    }
}
