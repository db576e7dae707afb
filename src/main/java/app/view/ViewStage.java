package app.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The libGDX stage that holds the scene roots: acting runs each root's per-frame walk, and
 * endFrame draws them.
 */
public class ViewStage extends Stage {
    public ViewStage(Viewport viewport) {
        super(viewport);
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
