package paint;

import app.action.DebugAction;
import callback.BindingResult;
import com.badlogic.gdx.Input.Keys;
import hooks.Registration;
import signal.Trigger;

import java.util.ArrayList;
import java.util.List;

/**
 * The desktop debug key map (TextStyles.defaultPainter): keys that debug actions bind to, the
 * screen manager's signals and flag keys, and a list of registered hooks.
 */
public class DebugKeys {
    public final Key resetSpeed = new Key(Keys.NUM_0);
    public final Key fastSpeed = new Key(Keys.NUM_5);
    public final Key speedUp = new Key(Keys.EQUALS);
    public final Key speedUpAlt = new Key(Keys.PLUS);
    public final Key slowDown = new Key(Keys.MINUS);
    public final Key resetAll = new Key(Keys.R);
    public final Key reloadRenderer = new Key(Keys.F5);
    public final Key dumpGameState = new Key(Keys.D);
    public final Key toggleWatch = new Key(Keys.W);
    public final Key clearTempMusic = new Key(Keys.M);
    public final Key refreshKey = new Key(Keys.F);
    public final Key boostKey = new Key(Keys.B);
    public final Key shareKey = new Key(Keys.S);

    /** Closes a simulated full-screen ad on desktop. */
    public final int closeKey = Keys.ESCAPE;

    /** The back key that the screen manager hands to the current screen: a touch device's and the desktop's. */
    public final int touchBackKey = Keys.BACK;
    public final int desktopBackKey = Keys.ESCAPE;

    /** Keys that open a random screen of the screen manager's queues (touch devices with a keyboard). */
    public final Signal enterSignal = new Signal(Keys.PAGE_DOWN);
    public final Signal exitSignal = new Signal(Keys.PAGE_UP);

    public final Hooks hooks = new Hooks();

    public static class Key {
        public final int keycode;

        public Key(int keycode) {
            this.keycode = keycode;
        }

        public DebugAction bind(BindingResult action) {
            return new DebugAction(keycode, action);
        }
    }

    public static class Signal {
        public final int keycode;

        public Signal(int keycode) {
            this.keycode = keycode;
        }

        public Trigger trigger(BindingResult action) {
            return new Trigger(keycode, action);
        }
    }

    public static class Hooks {
        public final List<BindingResult> hooks = new ArrayList<>();

        public Registration register(final BindingResult hook) {
            hooks.add(hook);
            return new Registration() {
                @Override
                public void release() {
                    hooks.remove(hook);
                }
            };
        }
    }
}
