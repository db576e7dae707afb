package com.zalteTor.Launchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.GameState;
import app.game.GameGlobals;

/**
 * The Android start: the launcher under Robolectric with the stand-in backend, frame by frame.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidStartTest {

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).runToNextTask();
        }
    }

    static void runUntilMenu() {
        for (int i = 0; i < 3000 && (GameGlobals.menuScreen == null
                || GameState.screenManager.getActiveScreen() != GameGlobals.menuScreen); i++) {
            frames(1);
        }
    }

    @Test
    public void startsThroughTheLoadingScreenToTheMainMenuWithItsButtons() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        frames(3);
        assertNotNull(GameState.loadingScreen);
        float earlyProgress = GameState.loadingScreen.progress;
        // The bar eases toward the loaded share, so it moves once the sounds are queued and some are in.
        for (int i = 0; i < 600 && GameState.loadingScreen.progress <= earlyProgress; i++) {
            frames(1);
        }
        assertTrue(GameState.loadingScreen.progress > earlyProgress);

        runUntilMenu();
        assertNotNull(GameGlobals.menuScreen);
        assertEquals(GameGlobals.menuScreen, GameState.screenManager.getActiveScreen());
        // play, settings and rating
        assertTrue(GameGlobals.menuScreen.actors.size() >= 3);
        frames(120);
        assertTrue(GameGlobals.menuScreen.enabled);
    }
}
