package app.screens2;

import anim.timeline.AnimationPlayer;
import app.core.Features;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.screen.ModularScreen;
import app.ui.screen.ResultScene;
import graphic.Image;
import runtime.Bootstrap;

public class ExitDialog extends ModularScreen<ExitDialog, ResultScene> {
    public AnimationPlayer actionButton;

    static {
        Bootstrap.init();
    }

    @Override
    public void layout() {

        Image c = SettingsScreen.createDialogFrame(target, "Exit");


        c.addText("Do you really want to exit?", Globals.audioSystem)
                .setTilt(160)
                .setRadius(0.6f)
                .setFixedWidth(666.6666f)
                .setTint(Features.parseColor("467999"));


        SettingsScreen.createLabeledButton(c, GameGlobals.exitView.menuAction, this, "shopPieceButtonBlue", "Cancel")
                .setSpeed(190);

        SettingsScreen.createLabeledButton(c, GameGlobals.exitView.exitAction, this, "shopPieceButton", "Exit")
                .setCornerRadius(190);

        // Keeps the first AnimationPlayer found in the frame, with its speed scaled by the screen
        // ratio factor. onEnterScreen and onRestart call it without a null check, so layout must
        // come first.
        actionButton = c.findComponent(AnimationPlayer.class).setPlaybackSpeed(Globals.screenRatioFactor);

    }

    @Override
    public void onEnterScreen() {
        // Same pairing as the other dialogs: wobble on entering, drop on restart.
        actionButton.start(TextStyles.defaultEventRegistry.wobble);

    }

    @Override
    public void onRestart() {

        actionButton.start(TextStyles.defaultEventRegistry.drop);

    }

}
