package app.screens2;

import anim.timeline.AnimationPlayer;
import app.boot.Startup;
import app.core.Features;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.header.PanelHeader;
import app.screen.ModularScreen;
import app.ui.screen.TutorialView;
import app.ui2.Styleable;

/**
 * Tutorial panel <br>
 * <br>
 * - describes the basic behaviour of the game with four numbered pictures
 */
public class TutorialScreen extends ModularScreen<TutorialScreen, TutorialView> {

    /**
     * Set only in layout; onEnterScreen and onClose both use it, so layout must run before
     * either.
     */
    public AnimationPlayer introAnim;

    static {
        Startup.allValid();
    }

    @Override
    public void layout() {
        var panel = target.addSprite("blueFrame").setNodeScale(Globals.screenRatioFactor).setY(Features.navBarHeight());
        PanelHeader.buildHeader(panel, "Tutorial").setYFromTop(100);
        var oneLinePicture = panel.addSprite("purple500x500").setNodeScale(0.66f)
                .setLeft(190).setTop(390);
        var twoLinesPicture = panel.addSprite("purple500x500").setNodeScale(0.66f)
                .setRight(190).setTop(390);
        var threeLinesPicture = panel.addSprite("purple500x500").setNodeScale(0.66f)
                .setLeft(190).setBottom(330);
        var outsidePicture = panel.addSprite("purple500x500").setNodeScale(0.66f)
                .setRight(190)
                .setBottom(330);
        addTutorialLabel(oneLinePicture, "1 line");
        addTutorialLabel(twoLinesPicture, "2 lines");
        addTutorialLabel(threeLinesPicture, "3 lines");
        addTutorialLabel(outsidePicture, "outside the wall");
        // The number picks the image, e.g. 2 gives "tutorial (2)"; the four sprites take 1 to 4 in
        // reading order.
        addTutorialBubble(oneLinePicture, 1);
        addTutorialBubble(twoLinesPicture, 2);
        addTutorialBubble(threeLinesPicture, 3);
        addTutorialBubble(outsidePicture, 4);
        panel.addButton("shopPieceButton", GameGlobals.howView.confirmAction, this)
                .setBottom(80)
                .addTextNode("OK", Globals.defaultFont).setFontScale(0.65f);
        // The panel's own player is used, scaled to 90% of the screen ratio factor, e.g. factor
        // 1.2 gives 1.08.
        introAnim = panel.getOrAddComponent(AnimationPlayer.class)
                .useTimeOverride()
                .setPlaybackSpeed(Globals.screenRatioFactor * 0.9f);
    }

    /**
     * Adds the numbered tutorial picture twice: a faded white copy shifted by (8, -8) behind the normal one.
     */
    public final void addTutorialBubble(Styleable picture, int number) {
        // The copy is white at 30% alpha, so only its outline offset by (8, -8) shows around the
        // picture.
        picture.addSprite("tutorial (" + number + ")").setNodeScale(1).setTint(TextStyles.white).setAlpha(0.3f).translateNode(8, -8);
        picture.addSprite("tutorial (" + number + ")").setNodeScale(1);
    }

    @Override
    public void onEnterScreen() {
        // Shown on every entry and hidden on close, so the panel can reopen any number of times.
        introAnim.start(TextStyles.animStates.show);
    }

    public final void addTutorialLabel(Styleable picture, String text) {
        picture.addText(text, Globals.defaultFont)
                .setBottom(60)
                .setNodeScale(0.7f);
    }

    @Override
    public void onClose() {
        introAnim.start(TextStyles.animStates.hide);
    }
}
