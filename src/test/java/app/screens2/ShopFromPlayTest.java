package app.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.zalteTor.Launchers.AndroidLauncher;

import app.core.GameState;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.SaveData;
import app.level.GameScreen;
import app.scene4.ActorBuilder;
import app.stage.Stage;
import game.util.GameTime;

/**
 * A power-up at zero opens the shop over the stopped level; the shop enters, gives an item and
 * closes back to the level, which runs on, even in the middle of a drag on its list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFromPlayTest {

    private static void touch(View view, int action, ActorBuilder node, float up) {
        Vector2 at = GameState.stageManager.stage.stageToScreenCoordinates(node.node.localToStageCoordinates(new Vector2(0, up)));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x * view.getWidth() / Gdx.graphics.getWidth(), at.y * view.getHeight() / Gdx.graphics.getHeight(), 0));
        MenuStart.frames(3);
    }

    @Test
    public void aPowerUpAtZeroOpensTheShopThatGivesAnItemAndClosesBackToTheRunningLevel() {
        ActivityController<AndroidLauncher> launcher = MenuStart.startAtTheMenu();
        MenuStart.startPlaying();
        SaveData save = Globals.progressTracker.value;
        assertEquals(0, save.bombCount.getValue().intValue());

        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.bombAction);
        MenuStart.frames(60);
        ShopScreen shop = GameGlobals.shopScreen;
        assertSame(shop, GameState.screenManager.getActiveScreen());
        assertEquals(0, GameTime.timeScale, 0);
        // Its entry has played to the end although the level's time stands.
        assertTrue(shop.enabled);
        assertFalse(shop.frameAnim.playing);
        // The rewarded ad is loaded, so the watch rows hide their loading indicator.
        assertTrue(Globals.isRewardedVideoReady());
        assertFalse(MenuStart.find(shop.target, "app.widgets.LoadingIndicator").isTouchable());

        int search = save.searchCount.getValue();
        MenuStart.press(shop, GameGlobals.shopView.watchSearchAction);
        MenuStart.frames(60);
        assertEquals(search + 1, save.searchCount.getValue().intValue());

        // The shop closes while its list is being dragged; the finger lifts afterwards.
        View game = ((ViewGroup) ((ViewGroup) launcher.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        touch(game, MotionEvent.ACTION_DOWN, shop.scroller.target, 0);
        touch(game, MotionEvent.ACTION_MOVE, shop.scroller.target, 60);
        MenuStart.press(shop, GameGlobals.shopView.closeAction);
        MenuStart.frames(60);
        touch(game, MotionEvent.ACTION_UP, shop.scroller.target, 60);
        assertSame(GameGlobals.playScreen, GameState.screenManager.getActiveScreen());
        assertTrue(GameGlobals.playScreen.enabled);
        assertTrue(GameGlobals.playBoard.target.getNode().active);
        float time = Stage.get(GameScreen.class).countdown.getTime();
        MenuStart.frames(30);
        assertTrue(Stage.get(GameScreen.class).countdown.getTime() < time);

        // Opened again, its rows take taps.
        MenuStart.press(GameGlobals.playScreen, GameGlobals.playView.bombAction);
        MenuStart.frames(60);
        assertTrue(shop.enabled);
        assertTrue(shop.scroller.target.isTouchable());
    }
}
