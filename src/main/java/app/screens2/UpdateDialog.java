package app.screens2;

import anim.timeline.AnimationPlayer;
import app.core.Features;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.screen.ModularScreen;
import app.ui.screen.ActionScene;
import graphic.Image;
import runtime.Bootstrap;

public class UpdateDialog extends ModularScreen<UpdateDialog, ActionScene> {
    public AnimationPlayer actionButton;

    static {
        Bootstrap.init();
    }

    @Override
    public void layout() {

        Image c = SettingsScreen.createDialogFrame(target, "Update");


        c.addText("Newer version is available for update!", Globals.audioSystem)
                .setTilt(160)
                .setRadius(0.6f)
                .setFixedWidth(666.6666f)
                .setTint(Features.parseColor("467999"));


        SettingsScreen.createLabeledButton(c, GameGlobals.announceUpdateView.menuAction, this, "shopPieceButtonBlue", "Skip")
                .setSpeed(190);

        SettingsScreen.createLabeledButton(c, GameGlobals.announceUpdateView.promptAction, this, "shopPieceButton", "Update")
                .setCornerRadius(190);

        // Keeps the first AnimationPlayer found in the frame, with its speed scaled by the screen
        // ratio factor. The enter and restart handlers depend on it, so layout must run before
        // them.
        actionButton = c.findComponent(AnimationPlayer.class).setPlaybackSpeed(Globals.screenRatioFactor);

    }

    @Override
    public void onEnterScreen() {
        // Wobble plays on entering and the drop animation plays on restart, both on the same
        // button player.
        actionButton.start(TextStyles.defaultEventRegistry.wobble);

    }

    @Override
    public void onRestart() {
        actionButton.start(TextStyles.defaultEventRegistry.drop);

    }
}
