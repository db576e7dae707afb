package app.screens2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.zalteTor.Launchers.AndroidLauncher;

import app.core.GameState;
import app.game.GameGlobals;
import app.motion.Button;
import app.puzzle.GameController;
import app.scene4.ActorBuilder;
import app.stage.Stage;
import callback.BindingResult;
import game.play.Screen;

/**
 * Starts the game as AndroidLauncher does, up to the main menu, and taps the screens' buttons.
 */
final class MenuStart {

    static ActivityController<AndroidLauncher> startAtTheMenu() {
        // The menu of an activity made earlier in this process is not the one to wait for, and
        // loading ends a second of real time after it starts, however fast the frames run here.
        MainMenuScreen earlier = GameGlobals.menuScreen;
        ActivityController<AndroidLauncher> launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
        for (int frame = 0; frame < 3000 && (GameGlobals.menuScreen == null || GameGlobals.menuScreen == earlier || !GameGlobals.menuScreen.enabled); frame++) {
            frames(1);
            LockSupport.parkNanos(1_000_000);
        }
        assertSame(GameGlobals.menuScreen, GameState.screenManager.currentScreen);
        return launcher;
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** From the menu through the tutorial's OK to a level in play. */
    static void startPlaying() {
        tap(GameGlobals.menuScreen, "new_play_button");
        for (int frame = 0; frame < 600 && (GameGlobals.tutorialScreen == null || !GameGlobals.tutorialScreen.enabled); frame++) {
            frames(1);
        }
        tap(GameGlobals.tutorialScreen, "shopPieceButton");
        for (int frame = 0; frame < 600 && !(GameGlobals.playScreen.enabled && Stage.get(GameController.class).running); frame++) {
            frames(1);
        }
        assertTrue(Stage.get(GameController.class).running);
    }

    /** Presses and releases, where it stands, the screen's button that runs that action. */
    static void press(Screen<?> screen, BindingResult action) {
        for (Object actor : screen.actors) {
            if (actor instanceof Button && ((Button) actor).action == action) {
                press((Button) actor);
                return;
            }
        }
        throw new AssertionError("no button runs that action on " + screen.getNodePath());
    }

    static void press(Button button) {
        button.press(0, true);
        button.click();
        button.release();
    }

    /** Presses and releases, where it stands, the button of the screen's node of that name. */
    static void tap(Screen<?> screen, String name) {
        press(find(screen.target, name).getNode().getButton());
    }

    static ActorBuilder find(ActorBuilder parent, String name) {
        for (int i = 0; i < parent.countChildren(); i++) {
            ActorBuilder child = parent.childAt(i);
            ActorBuilder found = name.equals(child.getName()) ? child : find(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
