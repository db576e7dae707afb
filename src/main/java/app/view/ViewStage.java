package app.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

import game.util.GameTime;

/**
 * The libGDX stage that holds the scene roots. Acting advances the game clock first, so every
 * root updates its tree with this frame's time.
 */
public class ViewStage extends Stage {
    public ViewStage(Viewport viewport) {
        super(viewport);
    }

    @Override
    public void act(float delta) {
        GameTime.update(delta);
        super.act(delta);
    }

    public void setInputProcessor(InputProcessor handler) {
        Gdx.input.setInputProcessor(handler);
    }

    /** Draws the roots through the viewport. */
    public void endFrame() {
        getViewport().apply();
        draw();
    }
}
