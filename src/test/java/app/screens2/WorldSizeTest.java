package app.screens2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.asset.StageManager;
import app.core.GameState;
import app.core.Globals;

@RunWith(RobolectricTestRunner.class)
public class WorldSizeTest {

    /** The layouts are written for a 720-wide, 1280-high world; the 720x1280 screen shows it at factor 1. */
    @Test
    public void aPortraitScreenGetsTheWorldTheLayoutsAreWrittenFor() {
        MenuStart.startAtTheMenu();
        assertEquals(720, GameState.screenWidth, 0.01);
        assertEquals(1280, GameState.screenHeight, 0.01);
        assertEquals(720, StageManager.viewportWidth, 0.01);
        assertEquals(1280, StageManager.viewportHeight, 0.01);
        assertEquals(1, Globals.screenRatioFactor, 0.001);
    }
}
