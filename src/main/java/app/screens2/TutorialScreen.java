package app.screens2;

import anim.timeline.AnimationPlayer;
import app.boot.Startup;
import app.core.Features;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.header.PanelHeader;
import app.screen.ModularScreen;
import app.ui.screen.RewardScene;
import app.ui2.Styleable;

/**
 * Tutorial panel <br>
 * <br>
 * - describes the basic behaviour of the game with four numbered pictures
 */
public class TutorialScreen extends ModularScreen<TutorialScreen, RewardScene> {

    /**
     * Set only in layout; onEnterScreen and onRestart both use it, so layout must run before
     * either.
     */
    public AnimationPlayer introAnim;

    static {
        Startup.allValid();
    }

    @Override
    public void layout() {
        var panel = target.addTextStyled("blueFrame").setRadius(Globals.screenRatioFactor).setY(Features.navBarHeight());
        PanelHeader.buildLevelPanel(panel, "Tutorial").setYFromTop(100);
        var levelBtn = panel.addSprite("purple500x500").setRadius(0.66f)
                .setSpeed(190).setTilt(390);
        var timeBtn = panel.addSprite("purple500x500").setRadius(0.66f)
                .setCornerRadius(190).setTilt(390);
        var pauseBtn = panel.addSprite("purple500x500").setRadius(0.66f)
                .setSpeed(190).setDelay(330);
        var boardActor = panel.addSprite("purple500x500").setRadius(0.66f)
                .setCornerRadius(190)
                .setDelay(330);
        addTutorialLabel(levelBtn, "1 line");
        addTutorialLabel(timeBtn, "2 lines");
        addTutorialLabel(pauseBtn, "3 lines");
        addTutorialLabel(boardActor, "outside the wall");
        // The number picks the image, e.g. 2 gives "tutorial (2)"; the four sprites take 1 to 4 in
        // reading order.
        addTutorialBubble(levelBtn, 1);
        addTutorialBubble(timeBtn, 2);
        addTutorialBubble(pauseBtn, 3);
        addTutorialBubble(boardActor, 4);
        panel.addNode("shopPieceButton", GameGlobals.howView.confirmAction, this)
                .setDelay(80)
                .addTextNode("OK", Globals.audioSystem).setWrapWidth(0.65f);
        // The panel's own player is used, scaled to 90% of the screen ratio factor, e.g. factor
        // 1.2 gives 1.08.
        introAnim = panel.findComponent(AnimationPlayer.class)
                .useTimeOverride()
                .setPlaybackSpeed(Globals.screenRatioFactor * 0.9f);
    }

    /**
     * Adds the numbered tutorial picture twice: a faded white copy shifted by (8, -8) behind the normal one.
     */
    public final void addTutorialBubble(Styleable levelBtn, int idx0) {
        // The copy is white at 30% alpha, so only its outline offset by (8, -8) shows around the
        // picture.
        levelBtn.addSprite("tutorial (" + idx0 + ")").setRadius(1).setTint(TextStyles.white).setAlpha(0.3f).setPositionXY(8, -8);
        levelBtn.addSprite("tutorial (" + idx0 + ")").setRadius(1);
    }

    @Override
    public void onEnterScreen() {
        // Shown on every entry and hidden on restart, so the panel can reopen any number of times.
        introAnim.start(TextStyles.animStates.show);
    }

    public final void addTutorialLabel(Styleable levelBtn, String text) {
        levelBtn.addText(text, Globals.audioSystem)
                .setDelay(60)
                .setRadius(0.7f);
    }

    @Override
    public void onRestart() {
        introAnim.start(TextStyles.animStates.hide);
    }
}
