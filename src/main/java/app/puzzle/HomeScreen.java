package app.puzzle;

import app.components.ComponentHealth;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.game.SaveData;
import app.game.TextKeys;
import binding.KeyBinding;
import callback.BindingResult;
import keyboard.Painter;
import screen.Stage;

/**
 * Binds the refresh, boost and share keys from TextStyles.keys once, when the screen is
 * constructed.
 */
public class HomeScreen extends Stage<HomeScreen> {

    public KeyBinding refreshButton;
    public KeyBinding boostButton;
    public KeyBinding shareButton;

    public HomeScreen() {
        Painter painter = TextStyles.keys;
        this.refreshButton = painter.refreshKey.bind(new BindingResult() {
            @Override
            public void run() {
                // Reloads the screen this stage belongs to.
                HomeScreen.this.getScreen().reload();
            }
        });
        // Adds statBoost times 10 to five stats on app.game.SaveData, reading statBoost anew each
        // time; statBoost 3 adds 30 to each. A target that is not SaveData throws
        // ClassCastException.
        this.boostButton = painter.boostKey.bind(new BindingResult() {
            @Override
            public void run() {
                ((SaveData)Globals.inputManager.target).wins.increment(Globals.readIntValue(TextKeys.statBoost) * 10);
                ((SaveData)Globals.inputManager.target).rescues.increment(Globals.readIntValue(TextKeys.statBoost) * 10);
                ((SaveData)Globals.inputManager.target).losses.increment(Globals.readIntValue(TextKeys.statBoost) * 10);
                ((SaveData)Globals.inputManager.target).deaths.increment(Globals.readIntValue(TextKeys.statBoost) * 10);
                ((SaveData)Globals.inputManager.target).creditsEarned.increment(Globals.readIntValue(TextKeys.statBoost) * 10);
            }
        });
        this.shareButton = painter.shareKey.bind(new BindingResult() {
            @Override
            public void run() {
                GameGlobals.playView.shareAction.run();
            }
        });
    }

    static {
        ComponentHealth.allValid();
    }

    @Override
    public void onLayout() {

    }
}
