/*
 * Pausing the launcher activity on the menu raises exitScreen as the overlay. After resuming and
 * 60 frames, tapping its blue button clears the overlay and leaves menuScreen current.
 */
package app.screens2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.zalteTor.Launchers.AndroidLauncher;

import app.core.GameState;
import app.game.GameGlobals;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    @Test
    public void pausingOnTheMenuAsksToExitAndCancelStays() {
        ActivityController<AndroidLauncher> launcher = MenuStart.startAtTheMenu();
        // The controller drives the activity's pause lifecycle, and that alone raises the overlay,
        // with no key event.
        launcher.pause();
        assertSame(GameGlobals.exitScreen, GameState.screenManager.overlayScreen);

        launcher.resume();
        MenuStart.frames(60);
        MenuStart.tap(GameGlobals.exitScreen, "shopPieceButtonBlue");
        assertNull(GameState.screenManager.overlayScreen);
        assertSame(GameGlobals.menuScreen, GameState.screenManager.currentScreen);
    }
}
