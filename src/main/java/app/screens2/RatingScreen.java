package app.screens2;

import app.boot.Startup;
import app.core.Features;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.screen.ModularScreen;
import app.ui.screen.TutorialScene;

/**
 * Asks the player to leave a comment and shows the reward for it.
 */
public class RatingScreen extends ModularScreen<RatingScreen, TutorialScene> {

    static {
        Startup.allValid();
    }

    @Override
    public void layout() {
        // Reuses the shared dialog frame, with the title "Rate".
        var frame = SettingsScreen.createDialogFrame(target, "Rate");
        frame.addText("Do you like our game?\n\nLeaving a comment helps us provide updates to the game!", Globals.defaultFont)
                .setTilt(160)
                .setRadius(0.6f)
                .setFixedWidth(666.6666f)
                .setTint(Features.parseColor("467999"))
                ;
        var rewardLabel = frame.addText("Reward: ", Globals.defaultFont)
                .setRadius(0.6f)
                .setDelay(160)
                .setX(-70)
                .setTint(Features.parseColor("467999"));
        // The reward amount is read once at layout; later changes to RATING_REWARD show only after
        // layout runs again.
        rewardLabel.addTextStyled("item_search")
                .setFrame(160)
                .setStroke(1.2f)
                .addTextNode("x " + Globals.readInt(TextKeys.RATING_REWARD), Globals.defaultFont)
                .setTilt(260)
                .setTint(Features.parseColor("467999"))
        ;
        // Cancel sits 190 to the left and OK 190 to the right.
        SettingsScreen.createLabeledButton(frame, GameGlobals.rateView.playAction, this, "shopPieceButtonBlue", "Cancel")
                .setSpeed(190);
        SettingsScreen.createLabeledButton(frame, GameGlobals.rateView.finishAction, this, "shopPieceButton", "OK")
                .setCornerRadius(190);
    }

    @Override
    public void onPauseScreen() {
        // Pausing the app counts as cancelling the request.
        GameGlobals.rateView.playAction.run();
    }
}
