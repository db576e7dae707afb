/*
 * A component holding one label and one button: configure stores them, and bind then sets the
 * label text, gives the button its action and attaches the button to a screen. bind uses both
 * fields, so configure must come first or bind throws NullPointerException.
 */
package app.screen3;

import app.components.ComponentHealth;
import callback.BindingResult;
import graphic.TextLabel;
import app.motion.Button;
import app.ui3.Component;
import game.play.Screen;

public class ScreenBuilder extends Component<ScreenBuilder> {
    public TextLabel label;

    public Button button;

    public ScreenBuilder configure(TextLabel label, Button button) {
        this.label = label;
        this.button = button;
        return this;
    }

    public ScreenBuilder bind(String text, BindingResult action, Screen screen) {
        this.label.setText(text);
        this.button.setAction(action);
        this.button.attachTo(screen);
        return this;
    }

    static {
        ComponentHealth.allValid();
    }
}
