package app.puzzle;

import app.components.ComponentHealth;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.action.DebugAction;
import callback.BindingResult;
import paint.DebugKeys;
import app.stage.Stage;

/**
 * Binds the refresh, boost and share keys from TextStyles.defaultPainter once, when the screen is
 * constructed; each board frame runs the one whose key was just pressed.
 */
public class PlayDebugKeys extends Stage<PlayDebugKeys> {

    public DebugAction refreshButton;
    public DebugAction boostButton;
    public DebugAction shareButton;

    public PlayDebugKeys() {
        DebugKeys painter = TextStyles.defaultPainter;
        this.refreshButton = painter.refreshKey.bind(new BindingResult() {
            @Override
            public void run() {
                // Reloads the play screen.
                GameGlobals.playScreen.openScreen();
            }
        });
        // Adds statBoost times 10 to the five power-up counts of the save, reading statBoost anew each
        // time; statBoost 3 adds 30 to each.
        this.boostButton = painter.boostKey.bind(new BindingResult() {
            @Override
            public void run() {
                Globals.progressTracker.value.searchCount.add(Globals.readInt(TextKeys.statBoost) * 10);
                Globals.progressTracker.value.extraCount.add(Globals.readInt(TextKeys.statBoost) * 10);
                Globals.progressTracker.value.paintCount.add(Globals.readInt(TextKeys.statBoost) * 10);
                Globals.progressTracker.value.clockCount.add(Globals.readInt(TextKeys.statBoost) * 10);
                Globals.progressTracker.value.bombCount.add(Globals.readInt(TextKeys.statBoost) * 10);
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
