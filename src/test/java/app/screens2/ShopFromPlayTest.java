package app.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.GameState;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.SaveData;
import app.level.GameScreen;
import app.stage.Stage;
import game.util.GameTime;

/**
 * A power-up at zero opens the shop over the stopped level; the shop enters, gives an item and
 * closes back to the level, which runs on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFromPlayTest {

    @Test
    public void aPowerUpAtZeroOpensTheShopThatGivesAnItemAndClosesBackToTheRunningLevel() {
        MenuStart.startAtTheMenu();
        MenuStart.startPlaying();
        SaveData save = Globals.inputManager.value;
        assertEquals(0, save.creditsEarned.getValue().intValue());

        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.tapAction);
        MenuStart.frames(60);
        ShopScreen shop = GameGlobals.shopScreen;
        assertSame(shop, GameState.settingsStore.getActiveScreen());
        assertEquals(0, GameTime.timeScale, 0);
        // Its entry has played to the end although the level's time stands.
        assertTrue(shop.enabled);
        assertFalse(shop.frameImage.playing);
        // The rewarded ad is loaded, so the watch rows hide their loading indicator.
        assertTrue(Globals.isAdEnabled());
        assertFalse(MenuStart.find(shop.target, "app.widgets.LoadingIndicator").isTouchable());

        int search = save.wins.getValue();
        MenuStart.press(shop, GameGlobals.shopView.onRewardA);
        MenuStart.frames(60);
        assertEquals(search + 1, save.wins.getValue().intValue());

        MenuStart.press(shop, GameGlobals.shopView.onResumeBattle);
        MenuStart.frames(60);
        assertSame(GameGlobals.playScreen, GameState.settingsStore.getActiveScreen());
        assertTrue(GameGlobals.playScreen.enabled);
        assertTrue(GameGlobals.soundManager.target.getValue().active);
        float time = Stage.get(GameScreen.class).boardView.getTime();
        MenuStart.frames(30);
        assertTrue(Stage.get(GameScreen.class).boardView.getTime() < time);
    }
}
