package threading;

import com.badlogic.gdx.Gdx;

/**
 * Posts work to the game's thread, where it runs before the next frame renders.
 */
public class MainThreadPoster {

    public static final MainThreadPoster instance = new MainThreadPoster();

    public void post(Runnable action) {
        Gdx.app.postRunnable(action);
    }
}
