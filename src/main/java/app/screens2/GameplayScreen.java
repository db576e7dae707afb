/*
 * Builds the in-game HUD: a top bar with score, time, coins, progress and a pause button, and an
 * item bar with five item buttons and a back button. layout creates every node and stores it in a
 * field. The setters below only write into those fields, so layout must run before any of them.
 * Time, coins and progress change through animators, and each value an animator reports is written
 * to its label or to the progress fill. Play itself starts from onScreenReady.
 */
package app.screens2;

import scene.AnimationClip;
import anim.timeline.AnimationPlayer;
import animation.KeyframeTrack;
import animation.ExecutorSet;
import animator.FloatAnimator;
import animator.IntAnimator;
import animator.LongAnimator;
import app.boot.Startup;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.geom.CurveKeyframe;
import app.motion.Button;
import game.play.Screen;
import game.play.PlayScreen;
import app.ui.screen.PlayView;
import app.ui2.Styleable;
import callback.BindingResult;
import graphic.Image;
import graphic.TextLabel;
import app.collections.PrintList;

/**
 * Play screen: top bar with score, time, coins and progress,
 * item bar with the item buttons.
 */
public class GameplayScreen extends PlayScreen<GameplayScreen, PlayView> {

    /**
     * Computed once when the class loads, from the screen ratio factor and the status bar height;
     * e.g. factor 1 and bar 40 give topBarY 220 and slotSpacing 100.
     */
    public static float topBarY;
    public static float slotSpacing;
    public static float slotLabelOffset;
    public static float slotLabelGap;
    public static float buttonScale;

    static {
        Startup.allValid();
        topBarY = Globals.screenRatioFactor * 180 + Features.statusBarHeight();
        slotSpacing = Globals.screenRatioFactor * 100;
        slotLabelOffset = 15;
        slotLabelGap = 15;
        buttonScale = 0.9f;
    }

    /**
     * Set only by layout; the setters below write into these nodes, so each must be called after
     * layout has run.
     */
    public TextLabel scoreLabel;
    public TextLabel timeLabel;
    public Image progressBase;
    public TextLabel progressPercentLabel;
    public Image progressFill;
    public TextLabel coinCountLabel;
    public Image coinIcon;
    public Styleable itemBar;
    public TextLabel searchCountLabel;
    public TextLabel paintCountLabel;
    public TextLabel clockCountLabel;
    public TextLabel bombCountLabel;
    public TextLabel extraCountLabel;
    public Button bombButton;
    public Button paintButton;
    public Image bgLight;
    /**
     * Height of the item bar measured from the bottom of the target, e.g. 50 at factor 1.
     */
    public float itemBarHeight = Globals.screenRatioFactor * 50;

    /**
     * Animates toward the target passed to setTimeAnimated; each value it reports is formatted
     * with the shared bounds builder and written to the time label.
     */
    public LongAnimator timeListener = new LongAnimator(this, true, 2.0f) {
        @Override
        public void onValue(Long value) {
            GameplayScreen.this.timeLabel.setText(TextStyles.defaultBoundsBuilder.format(value));
        }
    };

    /**
     * Drives the progress fill: each updated value becomes the fill's right clip. setProgress only
     * passes values already clamped to 0..1.
     */
    public FloatAnimator progressListener = new FloatAnimator(this, true) {
        @Override
        public void onUpdate(float value) {
            GameplayScreen.getProgressFill(GameplayScreen.this).setClipRight(value);
        }
    };

    /**
     * Same pattern as the time animator, for the coin label, and fed by setCoinCountAnimated.
     */
    public IntAnimator coinListener = new IntAnimator(this, true, 2.0f) {
        @Override
        public void onValue(Integer value) {
            GameplayScreen.this.coinCountLabel.setText(TextStyles.defaultBoundsBuilder.format(value.intValue()));
        }
    };

    /**
     * adds item in item bar
     *
     * @param buttonNodeName  name of the item icon
     * @param buttonBinding  action run on click
     * @return the button and its count label
     */
    public static ItemSlot createItemSlot(Styleable itemBar, Screen handler, String buttonNodeName, BindingResult buttonBinding) {
        // The button is scaled by the ratio factor times 0.9, e.g. 0.9 at factor 1, and its
        // background image is shrunk to 0.4 before the item icon is added at 0.95.
        Button button = itemBar.addButton("blueButton", buttonBinding, handler)
                .setNodeScale(Globals.screenRatioFactor * 0.9f);
        button.getFirstImage()
                .setImageScale(0.4f);
        button.addSprite(buttonNodeName)
                .setImageScale(0.95f);
        // Pink circle badge shifted by (-30, -25) on the button; the count label is placed at the
        // badge's position, so the text from formatCount shows on the badge.
        var pinkCirclePanel = button.addSprite("circlePink").translateNode(-30, -25).setImageScale(0.4f);
        var countLabel = pinkCirclePanel.addTextChild().setPosition(pinkCirclePanel.position)
                .setFontScale(0.4f);
        return new ItemSlot(button, countLabel);
    }

    @Override
    public void layout() {
        // bg_light goes on the shared main layer, not on this screen's target.
        bgLight = GameState.mainLayer.addSprite("bg_light");
        // The bar is lowered by 200 times the factor minus the status bar height, e.g. factor 1 and
        // bar 40 lower it by 160, which leaves the top clear for the banner.
        var topBar = target.addSprite("playScreen_topBar_bg").setTop(0)
                .setNodeScale(Globals.screenRatioFactor)
                .asPanel().moveDown(-Features.statusBarHeight())
                .moveDown(Globals.screenRatioFactor * 200);
        // Pink background for the score, placed at (-283, -48.5) in the top bar; the score label
        // becomes its child.
        var topBarPinkBg = topBar.addSprite("playScreen_topBar_pinkBg").setNodePosition(-283, -48.5f);
        // looping pulse played on the score label
        var translateXTrack = new KeyframeTrack(
                new CurveKeyframe(0, 1, 0.2138066f, 0.2138066f),
                new CurveKeyframe(0.3f, 1.064142f, 0.05345165f, 0.05345165f),
                new CurveKeyframe(0.9f, 1, -0.05345166f, -0.05345166f),
                new CurveKeyframe(1.416667f, 1, 0, 0)
        );
        // The three tracks drive the translateX, translateZ and rotation executors of the shared
        // executor set.
        ExecutorSet targets = TextStyles.defaultExecutors;
        translateXTrack = translateXTrack.setExecutor(targets.translateX);
        var translateZTrack = new KeyframeTrack(
                new CurveKeyframe(0, 0.937255f, 0.1160125f, 0.1160125f),
                new CurveKeyframe(0.3f, 0.9720588f, 0.02900312f, 0.02900312f),
                new CurveKeyframe(0.9f, 0.937255f, -0.05800625f, -0.05800625f)
        ).setExecutor(targets.translateZ);
        var rotationTrack = new KeyframeTrack(
                new CurveKeyframe(0, 0.6901961f, 0.5669934f, 0.5669934f),
                new CurveKeyframe(0.3f, 0.8602941f, 0.1417483f, 0.1417483f),
                new CurveKeyframe(0.9f, 0.6901961f, -0.2834967f, -0.2834967f)
        ).setExecutor(targets.rotation);
        // The clip lasts 1.416667 s, the last key time of the X track; the other two tracks end
        // at 0.9 s.
        var scorePulse = new AnimationClip(1.416667f, translateXTrack, rotationTrack, translateZTrack).setLooping();
        // The initial text 14 is replaced by setScoreCount.
        scoreLabel = topBarPinkBg.addText("14", Globals.defaultFont).translateNodeX(-10)
                .setFontScale(0.7f);
        // The added player starts the looping pulse at once, so the score pulses from the moment
        // layout runs.
        scoreLabel.getOrAddComponent(AnimationPlayer.class)
                .setClip(scorePulse)
                .play();
        // The time label takes the pink background's position plus the score label's position,
        // then moves 160 right, so scoreLabel must be placed first. Its initial text is replaced
        // through timeListener.
        timeLabel = topBar.addText("123,123,123", Globals.defaultFont)
                .setPositionTo(topBarPinkBg.getNodePosition().plus(scoreLabel.getNodePosition()))
                .translateNodeX(160)
                .setFontScale(0.65f)
                ;
        // The panel's Y is the time label's Y, so the time label must exist before this line.
        var coinPanel = topBar.addSprite("topBar_whitePanel")
                .setNodePosition(130.98f, timeLabel.getNodeY())
                ;
        // Coin icon at (-92.98, 3) in the white panel; its count label sits 110 right of it and 2
        // lower.
        coinIcon = coinPanel.addSprite("goldCoin")
                .setNodePosition(-92.98f, 3)
                ;
        coinCountLabel = coinIcon.addText("234,123", Globals.defaultFont).setNodeX(110).setNodeY(-2f).setFontScale(0.65f);
        // The pause image is aligned with the coin panel and then moved 152 right; pressing it
        // runs the play view's pauseAction, the same action onPauseScreen runs.
        topBar.addButton("topBar_pauseButton", GameGlobals.playView.pauseAction, this).getFirstImage()
                .setPositionTo(coinPanel.getNodePosition())
                .translateNodeX(152);
        // The base is the parent of the fill and the percent label, and resetProgress enables it.
        progressBase = topBar.addSprite("topBar_progressBase").setNodeY(-128);
        progressFill = progressBase.addSprite("topBar_progressValue");
        progressPercentLabel = progressBase.addTextChild().setFontScale(0.5f);
        // The item bar is placed itemBarHeight up from the bottom of the target, and all slots and
        // the back button are its children.
        itemBar = target.createChild("itemBarParent")
                .setYFromBottom(itemBarHeight)
                ;
        // Creation order sets only the node order; the loop below sets the horizontal order.
        ItemSlot searchSlot = createItemSlot(itemBar, this, "item_search", GameGlobals.playView.searchAction);
        ItemSlot paintSlot = createItemSlot(itemBar, this, "item_paint", GameGlobals.playView.paintAction);
        ItemSlot clockSlot = createItemSlot(itemBar, this, "icon_clock", GameGlobals.playView.clockAction);
        ItemSlot bombSlot = createItemSlot(itemBar, this, "item_bomb", GameGlobals.playView.bombAction);
        ItemSlot extraSlot = createItemSlot(itemBar, this, GameState.buttonNodeName, GameGlobals.playView.extraAction);
        searchCountLabel = searchSlot.countLabel;
        paintCountLabel = paintSlot.countLabel;
        clockCountLabel = clockSlot.countLabel;
        bombCountLabel = bombSlot.countLabel;
        extraCountLabel = extraSlot.countLabel;
        paintButton = paintSlot.button;
        bombButton = bombSlot.button;
        // lays the slots out from the origin, 100 units apart
        for (var entry : new PrintList<>(new ItemSlot[]{searchSlot, clockSlot, paintSlot, bombSlot, extraSlot}).entries()) {
            // X comes from the slot's index in the array above (search 0, clock 1, paint 2, bomb
            // 3, extra 4), spaced by -100 times the factor, then shifted by GameState.slotOriginX
            // minus 70.
            entry.value.button.setNodeX(
                    Features.spacedX(entry.index, Globals.screenRatioFactor * -100, -1)
                            + GameState.slotOriginX
                            - 70
            );
        }
        // Disabled first, so the extra slot stays off unless the feature check passes.
        extraSlot.button.setEnabled(false);
        if (Features.isExtraItemEnabled()) {
            extraSlot.button.setEnabled(true);
        }
        // Back button at GameState.backButtonX plus 55 times the factor, scaled by half the
        // factor.
        itemBar.addButton("pinkBackButton", GameGlobals.playView.backAction, this)
                .setNodeX(GameState.backButtonX + Globals.screenRatioFactor * 55)
                .setNodeScale(Globals.screenRatioFactor * 0.5f)
        ;
    }

    public void setProgress(float ratio) {
        // Clamps before animating, e.g. 1.3 becomes 1 and -0.2 becomes 0. Values below 0.2 tint
        // the fill red and others green, e.g. 0.15 is red and 0.2 is green.
        var clamped = Features.clampRange(ratio, 0, 1);
        progressListener.setValue(clamped);
        if (clamped < 0.2f) {
            progressFill.setTint(TextStyles.red);
        } else {
            progressFill.setTint(TextStyles.green);
        }
    }

    public void resetProgress() {
        // Enables the base before zeroing, so the bar shows again, starting empty and red because
        // 0 is below 0.2.
        progressBase.setEnabled(true);
        setProgress(0);
    }

    /**
     * Static accessor used by progressListener's callback.
     */
    public static Image getProgressFill(GameplayScreen screen) {
        return screen.progressFill;
    }

    @Override
    public void onScreenReady() {
        // Play starts once the screen reports ready, not in onScreenEnter. The board that the
        // shop hid shows again.
        GameGlobals.showBoard();
        GameGlobals.startPlay();
    }

    @Override
    public void onScreenEnter() {
    }

    @Override
    public void onScreenClose() {
    }

    /**
     * A positive count reads as x and the number, e.g. 3 gives x3; zero or a negative count shows
     * + instead.
     */
    public final String formatCount(int count) {
        if (count > 0) {
            return "x" + count;
        } else {
            return "+";
        }
    }

    public void setExtraCount(int count) {
        extraCountLabel.setText(formatCount(count));
    }

    public void setBombCount(int count) {
        bombCountLabel.setText(formatCount(count));
    }

    public void setScoreCount(int score) {
        // The score is set directly with no animation, unlike time and coins.
        scoreLabel.setLabelText(score);
    }

    public void setSearchCount(int count) {
        searchCountLabel.setText(formatCount(count));
    }

    public void setPaintCount(int count) {
        paintCountLabel.setText(formatCount(count));
    }

    public void setPercentLabel(float progress) {
        // Progress is truncated to an int before formatting, e.g. 42.9 passes 42 to formatClock.
        progressPercentLabel.setText(TextStyles.formatClock((int) progress));
    }

    @Override
    public void onPauseScreen() {
        // Runs the same pause action as the top bar's pause button.
        GameGlobals.playView.pauseAction.run();
    }

    public void setClockCount(int count) {
        clockCountLabel.setText(formatCount(count));
    }

    public void setCoinCountAnimated(int coins) {
        // Animates the coin label toward the new total instead of setting it at once.
        coinListener.animateTo(coins);
    }

    public void setTimeAnimated(long originTime) {
        timeListener.animateTo(originTime);
    }

    public void onStop() {
    }

    public void onReturn() {
    }

    /**
     * Pairs a slot's button with its count label, as returned by createItemSlot.
     */
    public static class ItemSlot {
        public Button button;
        public TextLabel countLabel;

        static {
            Startup.allValid();
        }

        public ItemSlot(Button button, TextLabel countLabel) {
            this.button = button;
            this.countLabel = countLabel;
        }
    }
}
