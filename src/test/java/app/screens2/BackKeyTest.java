/*
 * Starts the launcher at the menu, finds the game's view under the content root, and sends
 * back-key presses to it. On the menu a press raises exitScreen as the overlay, and tapping that
 * screen's blue button clears the overlay and leaves the menu current. Once play has started, a
 * press raises pauseScreen instead.
 */
package app.screens2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.core.GameState;
import app.game.GameGlobals;

/**
 * The device's back key on the game's view: on the menu it asks to exit, in play it pauses.
 */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    /**
     * Both a down and an up event are dispatched, then two frames run so the game handles the key
     * before the asserts.
     */
    private static void back(View game) {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        MenuStart.frames(2);
    }

    @Test
    public void backAsksToExitOnTheMenuAndPausesPlay() {
        ViewGroup content = MenuStart.startAtTheMenu().get().findViewById(android.R.id.content);
        // The game's view is the first child of the content view's first child.
        View game = ((ViewGroup) content.getChildAt(0)).getChildAt(0);

        back(game);
        assertSame(GameGlobals.exitScreen, GameState.screenManager.overlayScreen);
        MenuStart.frames(60);
        // This is the same button ExitDialogTest taps after pausing the activity.
        MenuStart.tap(GameGlobals.exitScreen, "shopPieceButtonBlue");
        assertNull(GameState.screenManager.overlayScreen);
        assertSame(GameGlobals.menuScreen, GameState.screenManager.currentScreen);

        MenuStart.frames(60);
        MenuStart.startPlaying();
        MenuStart.frames(60);
        back(game);
        assertSame(GameGlobals.pauseScreen, GameState.screenManager.overlayScreen);
    }
}
