package app.screen;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.GameState;
import app.game.GameBootstrap;
import app.game.GameGlobals;
import app.scene4.LoadingRoot;

/**
 * GameBootstrap creates the screens and attaches to each the module that holds its actions; the
 * module must sit on the screen and know it, for the screens joined to a module class under
 * another name too.
 */
@RunWith(RobolectricTestRunner.class)
public class ModularScreenTest {

    @Test
    public void everyScreenGetsItsModuleBothWays() {
        GameState.sceneRoot = new LoadingRoot();
        GameBootstrap bootstrap = ui.Screen.registry;
        bootstrap.registerMenuScreens();
        bootstrap.registerGameScreens();
        bootstrap.linkScreenClasses();

        assertSame(GameGlobals.pauseView, GameGlobals.pauseScreen.module);
        assertSame(GameGlobals.pauseScreen, GameGlobals.pauseView.screen);
        assertSame(GameGlobals.anotherLifeView, GameGlobals.anotherLifeScreen.module);
        assertSame(GameGlobals.anotherLifeScreen, GameGlobals.anotherLifeView.screen);
        assertSame(GameGlobals.scrollScreen, GameGlobals.scrollView.screen);
        assertSame(GameGlobals.announceScreen, GameGlobals.announceView.screen);
        assertSame(GameGlobals.multiplayerScreen, GameGlobals.multiplayerView.screen);
        assertSame(GameGlobals.playScreen, GameGlobals.playView.screen);
        // The module is a component of the screen's own node.
        assertSame(GameGlobals.playView, GameGlobals.playScreen.target.getComponent(app.ui.screen.PlayView.class));
    }
}
