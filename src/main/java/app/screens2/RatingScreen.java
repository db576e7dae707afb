/*
 * Builds the rating dialog on the shared settings frame: a wrapped message, a reward line with the
 * search item icon and a count read from RATING_REWARD, and Cancel and OK buttons. Pausing the
 * screen cancels.
 */
package app.screens2;

import app.boot.Startup;
import app.core.Features;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.screen.ModularScreen;
import app.ui.screen.RateView;

/**
 * Asks the player to leave a comment and shows the reward for it.
 */
public class RatingScreen extends ModularScreen<RatingScreen, RateView> {

    static {
        Startup.allValid();
    }

    @Override
    public void layout() {
        // Reuses the shared dialog frame, with the title "Rate".
        var frame = SettingsScreen.createDialogFrame(target, "Rate");
        // The fixed width of 666.6666 makes the message wrap inside the frame.
        frame.addText("Do you like our game?\n\nLeaving a comment helps us provide updates to the game!", Globals.defaultFont)
                .setTop(160)
                .setNodeScale(0.6f)
                .setFixedWidth(666.6666f)
                .setTint(Features.parseColor("467999"))
                ;
        var rewardLabel = frame.addText("Reward: ", Globals.defaultFont)
                .setNodeScale(0.6f)
                .setBottom(160)
                .setX(-70)
                .setTint(Features.parseColor("467999"));
        // The count is a child of the icon, written as x, a space and the number read at layout
        // time, e.g. 3 gives x 3.
        rewardLabel.addSprite("item_search")
                .setNodeX(160)
                .setImageScale(1.2f)
                .addTextNode("x " + Globals.readInt(TextKeys.RATING_REWARD), Globals.defaultFont)
                .setTop(260)
                .setTint(Features.parseColor("467999"))
        ;
        // Both buttons come from createLabeledButton at bottom 70; Cancel is set 190 from the left
        // and OK 190 from the right.
        SettingsScreen.createLabeledButton(frame, GameGlobals.rateView.cancelAction, this, "shopPieceButtonBlue", "Cancel")
                .setLeft(190);
        SettingsScreen.createLabeledButton(frame, GameGlobals.rateView.okAction, this, "shopPieceButton", "OK")
                .setRight(190);
    }

    @Override
    public void onPauseScreen() {
        // Pausing this screen runs the cancel action, just like the Cancel button.
        GameGlobals.rateView.cancelAction.run();
    }
}
