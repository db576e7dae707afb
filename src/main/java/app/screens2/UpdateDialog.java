package app.screens2;

import anim.timeline.AnimationPlayer;
import app.core.Features;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.screen.ModularScreen;
import app.ui.screen.UpdateView;
import graphic.Image;
import runtime.Bootstrap;

public class UpdateDialog extends ModularScreen<UpdateDialog, UpdateView> {
    public AnimationPlayer frameAnim;

    static {
        Bootstrap.init();
    }

    @Override
    public void layout() {

        Image frame = SettingsScreen.createDialogFrame(target, "Update");


        frame.addText("Newer version is available for update!", Globals.defaultFont)
                .setTop(160)
                .setNodeScale(0.6f)
                .setFixedWidth(666.6666f)
                .setTint(Features.parseColor("467999"));


        SettingsScreen.createLabeledButton(frame, GameGlobals.announceUpdateView.menuAction, this, "shopPieceButtonBlue", "Skip")
                .setLeft(190);

        SettingsScreen.createLabeledButton(frame, GameGlobals.announceUpdateView.promptAction, this, "shopPieceButton", "Update")
                .setRight(190);

        // Keeps the first AnimationPlayer found in the frame, with its speed scaled by the screen
        // ratio factor. The enter and close handlers depend on it, so layout must run before
        // them.
        frameAnim = frame.getOrAddComponent(AnimationPlayer.class).setPlaybackSpeed(Globals.screenRatioFactor);

    }

    @Override
    public void onEnterScreen() {
        // Wobble plays on entering and the drop animation plays on close, both on the same
        // button player.
        frameAnim.start(TextStyles.animationCurves.wobble);

    }

    @Override
    public void onClose() {
        frameAnim.start(TextStyles.animationCurves.drop);

    }
}
