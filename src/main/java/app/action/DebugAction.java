package app.action;

import callback.BindingResult;
import com.badlogic.gdx.Gdx;

/**
 * A debug action bound to a key: run performs it when the key was just pressed.
 */
public class DebugAction {
    public final int keycode;

    public final BindingResult action;

    public DebugAction(int keycode, BindingResult action) {
        this.keycode = keycode;
        this.action = action;
    }

    public void run() {
        if (Gdx.input != null && Gdx.input.isKeyJustPressed(keycode)) {
            action.run();
        }
    }
}
