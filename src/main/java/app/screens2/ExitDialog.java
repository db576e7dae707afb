package app.screens2;

import anim.timeline.AnimationPlayer;
import app.core.Features;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.screen.ModularScreen;
import app.ui.screen.ExitView;
import graphic.Image;
import runtime.Bootstrap;

public class ExitDialog extends ModularScreen<ExitDialog, ExitView> {
    public AnimationPlayer frameAnim;

    static {
        Bootstrap.init();
    }

    @Override
    public void layout() {

        Image frame = SettingsScreen.createDialogFrame(target, "Exit");


        frame.addText("Do you really want to exit?", Globals.defaultFont)
                .setTop(160)
                .setNodeScale(0.6f)
                .setFixedWidth(666.6666f)
                .setTint(Features.parseColor("467999"));


        SettingsScreen.createLabeledButton(frame, GameGlobals.exitView.menuAction, this, "shopPieceButtonBlue", "Cancel")
                .setLeft(190);

        SettingsScreen.createLabeledButton(frame, GameGlobals.exitView.exitAction, this, "shopPieceButton", "Exit")
                .setRight(190);

        // Keeps the first AnimationPlayer found in the frame, with its speed scaled by the screen
        // ratio factor. onEnterScreen and onClose call it without a null check, so layout must
        // come first.
        frameAnim = frame.getOrAddComponent(AnimationPlayer.class).setPlaybackSpeed(Globals.screenRatioFactor);

    }

    @Override
    public void onEnterScreen() {
        // Same pairing as the other dialogs: wobble on entering, drop on close.
        frameAnim.start(TextStyles.animationCurves.wobble);

    }

    @Override
    public void onClose() {

        frameAnim.start(TextStyles.animationCurves.drop);

    }

}
