package app.puzzle;

import app.components.ComponentHealth;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.game.SaveData;
import app.game.TextKeys;
import app.action.DebugAction;
import callback.BindingResult;
import paint.Painter;
import app.stage.Stage;

/**
 * Binds the refresh, boost and share keys from TextStyles.defaultPainter once, when the screen is
 * constructed; each board frame runs the one whose key was just pressed.
 */
public class HomeScreen extends Stage<HomeScreen> {

    public DebugAction refreshButton;
    public DebugAction boostButton;
    public DebugAction shareButton;

    public HomeScreen() {
        Painter painter = TextStyles.defaultPainter;
        this.refreshButton = painter.refreshKey.bind(new BindingResult() {
            @Override
            public void run() {
                // Reloads the play screen.
                GameGlobals.playScreen.refreshScreen();
            }
        });
        // Adds statBoost times 10 to five stats on app.game.SaveData, reading statBoost anew each
        // time; statBoost 3 adds 30 to each. A target that is not SaveData throws
        // ClassCastException.
        this.boostButton = painter.boostKey.bind(new BindingResult() {
            @Override
            public void run() {
                ((SaveData)Globals.progressTracker.value).wins.add(Globals.readInt(TextKeys.statBoost) * 10);
                ((SaveData)Globals.progressTracker.value).rescues.add(Globals.readInt(TextKeys.statBoost) * 10);
                ((SaveData)Globals.progressTracker.value).losses.add(Globals.readInt(TextKeys.statBoost) * 10);
                ((SaveData)Globals.progressTracker.value).deaths.add(Globals.readInt(TextKeys.statBoost) * 10);
                ((SaveData)Globals.progressTracker.value).creditsEarned.add(Globals.readInt(TextKeys.statBoost) * 10);
            }
        });
        this.shareButton = painter.shareKey.bind(new BindingResult() {
            @Override
            public void run() {
                GameGlobals.playView.shopAction.run();
            }
        });
    }

    static {
        ComponentHealth.allValid();
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onFrame() {
        refreshButton.run();
        boostButton.run();
        shareButton.run();
    }
}
