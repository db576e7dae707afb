package signal;

import callback.BindingResult;
import com.badlogic.gdx.Gdx;

/** An action bound to a signal's key; fire runs it when the key was just pressed. */
public class Trigger {
    public final int keycode;

    public final BindingResult action;

    public Trigger(int keycode, BindingResult action) {
        this.keycode = keycode;
        this.action = action;
    }

    public void fire() {
        if (Gdx.input != null && Gdx.input.isKeyJustPressed(keycode)) {
            action.run();
        }
    }
}
