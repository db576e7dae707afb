package game.ui;

import app.components.ComponentHealth;
import app.core.GameState;
import app.scene4.ActorBuilder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.Viewport;

public class DesktopApp extends ActorBuilder {

    static {
        ComponentHealth.allValid();
    }

    public DesktopApp() {

        // The root is linked back to this stage before loadDesktopConfig loads it.
        node = new DesktopUIRoot();
        node.handle = this;
        GameState.desktopApp = DesktopApp.this;

        ModeSelectScreen.loadDesktopConfig();

        // The root sits at the game's top right and its UI extends right of it, so the view and
        // the window grow by its width and the game keeps its place and size at their left.
        Viewport view = GameState.stageManager.stage.getViewport();
        view.setWorldWidth(view.getWorldWidth() + DesktopUIRoot.width);
        view.getCamera().position.x = view.getWorldWidth() / 2;
        Gdx.graphics.setWindowedMode(Math.round(Gdx.graphics.getHeight() * view.getWorldWidth() / view.getWorldHeight()), Gdx.graphics.getHeight());
    }

    public void initKeyInput() {
        // Reuses an existing ModeSelectScreen if present.
        GameState.modeSelectScreen = getOrAddComponent(ModeSelectScreen.class);
    }

}
