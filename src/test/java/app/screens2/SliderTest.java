/*
 * Opens settings and finds the slider node. It converts points at and beside the slider's origin
 * from node space to screen space, feeds Android touch events at them to the game view, and reads
 * the volume stored in the config tracker.
 */
package app.screens2;

import static org.junit.Assert.assertEquals;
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
import app.scene4.ActorBuilder;
import game.play.Scroller;

/**
 * A settings slider dragged on the game view, as a finger would.
 */
@RunWith(RobolectricTestRunner.class)
public class SliderTest {

    /**
     * The game reports its screen size, which can differ from the view's: with a 720-wide game on
     * a 1440-pixel view, x 100 becomes 200.
     */
    private static void touch(View view, int action, Vector2 screen) {
        // The view's pixels over the screen size the game sees.
        float x = screen.x * view.getWidth() / Gdx.graphics.getWidth(), y = screen.y * view.getHeight() / Gdx.graphics.getHeight();
        // Down time, event time and meta state are all 0; only the action and position matter to
        // the slider.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Three frames let the game consume the event before the next one or an assertion.
        MenuStart.frames(3);
    }

    @Test
    public void draggingTheMusicSliderSidewaysChangesItsVolume() {
        ActivityController<AndroidLauncher> launcher = MenuStart.startAtTheMenu();
        MenuStart.tap(GameGlobals.menuScreen, "icon_button_setting");
        MenuStart.frames(60);
        ViewGroup content = launcher.get().findViewById(android.R.id.content);
        // The game's view is taken as the first child of the content's first child.
        View game = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        ActorBuilder slider = MenuStart.find(GameGlobals.settingScreen.target, "loading_bar");
        // Its knob is drawn at the 0.55 its zoom asks for; a tap leaves the volume it shows.
        assertEquals(0.55f, slider.getComponent(Scroller.class).content.graphic.getScaleX(), 0);
        float volume = Globals.configTracker.value.sfxVolume;
        // A tap with no motion must leave the stored volume unchanged.
        MenuStart.tap(GameGlobals.settingScreen, "loading_bar");
        assertEquals(volume, Globals.configTracker.value.sfxVolume, 0);
        com.badlogic.gdx.scenes.scene2d.Stage stage = GameState.stageManager.stage;
        // The origin and points 30 units to either side, taken to stage and then to screen
        // coordinates, give the drag's path.
        Vector2 centre = stage.stageToScreenCoordinates(slider.node.localToStageCoordinates(new Vector2()));
        Vector2 right = stage.stageToScreenCoordinates(slider.node.localToStageCoordinates(new Vector2(30, 0)));
        Vector2 left = stage.stageToScreenCoordinates(slider.node.localToStageCoordinates(new Vector2(-30, 0)));

        touch(game, MotionEvent.ACTION_DOWN, centre);
        touch(game, MotionEvent.ACTION_MOVE, right);
        // Right of the start raises the volume above 0.5 and left lowers it below, so the drag
        // follows the finger both ways.
        assertTrue(Globals.configTracker.value.sfxVolume > 0.5f);
        touch(game, MotionEvent.ACTION_MOVE, left);
        assertTrue(Globals.configTracker.value.sfxVolume < 0.5f);
        // Lifting the finger ends the drag, so no touch is left pressed.
        touch(game, MotionEvent.ACTION_UP, left);
    }
}
