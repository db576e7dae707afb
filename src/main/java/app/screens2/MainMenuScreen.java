/*
 * Builds the main menu: an animated play button, rating and settings buttons in two mirrored
 * positions, and a title. Each button's press callback starts the press state on its own animation
 * player. onEnterScreen replays the entry animations with staggered delays. It reads the player
 * fields that layout sets, so layout must run first.
 */
package app.screens2;

import anim.timeline.AnimationPlayer;
import anim.timeline.TransitionMap;
import animation.AnimStates;
import app.boot.Startup;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.screen.ModularScreen;
import app.ui.screen.MenuView;
import app.ui2.Styleable;
import graphic.Image;
import game.util.MathUtil;

/**
 * Main menu with play, rating and settings buttons.
 */
public class MainMenuScreen extends ModularScreen<MainMenuScreen, MenuView> {

    static {
        Startup.allValid();
    }

    public Styleable bgParallax;
    public Image bgLight;
    public AnimationPlayer titleAnim;
    public AnimationPlayer settingButtonAnim;
    public AnimationPlayer playButtonAnim;
    public AnimationPlayer starButtonAnim;

    @Override
    public void layout() {
        // Both background parts go on the shared main layer, not the target.
        bgLight = GameState.mainLayer.addSprite("bg_light");
        bgParallax = GameState.mainLayer.addLayer("bg_par");
        // The parent is placed at design Y 20 through computeXOffset, and the animation player
        // sits on the parent, so the whole button animates.
        var playButtonParent = target.createChild("playButtonParent")
                .setY(computeXOffset(20));
        var playBtn = playButtonParent.addButton("new_play_button", GameGlobals.menuView.playAction, this)
                .setNodeScale(Features.isDesktop() && Features.isDebugMode() ? 1 : 2)
                .getFirstImage();
        AnimStates states = TextStyles.animStates;
        // Starts in the appear state, with a transition from appear to idle.
        var transitions = new TransitionMap(states.appear)
                .addTransition(states.appear, states.idle);
        playButtonAnim = playButtonParent.getOrAddComponent(AnimationPlayer.class)
                .setTransitions(transitions)
                .setPlaybackSpeed(Globals.screenRatioFactor)
        ;
        // Pressing the play image starts the press state on the parent's player.
        playBtn.getNode().getButton().pressCallback = playButtonAnim.startCallback(states.press);
        var starBtn = target.addButton("icon_button_star", GameGlobals.menuView.rateAction, this);
        var settingButton = target.addButton("icon_button_setting", GameGlobals.menuView.settingAction, this);
        // Settings at 279 units and star at -279 mirror each other, both at design Y -450.
        var unit = GameGlobals.aspectRatio;
        settingButton.setNodePosition(
                unit * 279,
                computeXOffset(-450)
        );
        starBtn.setNodePosition(
                unit * -279,
                computeXOffset(-450)
        );
        settingButtonAnim = settingButton.getOrAddComponent(AnimationPlayer.class)
                .setPlaybackSpeed(Globals.screenRatioFactor);
        starButtonAnim = starBtn.getOrAddComponent(AnimationPlayer.class)
                .setPlaybackSpeed(Globals.screenRatioFactor);
        settingButton.pressCallback = settingButtonAnim.startCallback(states.press);
        starBtn.pressCallback = starButtonAnim.startCallback(states.press);
        // Title top is unit * 417 * factor plus the status bar height, e.g. unit 1, factor 1 and
        // bar 40 give 457. It appears after a 0.22 delay.
        titleAnim = target.addSprite("title")
                .setTop(
                        unit * 417 * Globals.screenRatioFactor
                                + Features.statusBarHeight()
                )
                .getOrAddComponent(AnimationPlayer.class)
                .setClip(states.appear)
                .setPlaybackSpeed(Globals.screenRatioFactor)
                .setStartDelay(0.22f);
    }

    /**
     * Maps a design coordinate in the range -1137.5..1137.5 onto the visible area
     * below the status bar.
     */
    public static float computeXOffset(float value) {
        // Callers use the result for vertical positions.
        return MathUtil.remap(
                GameState.viewBottom,
                GameState.viewTop - Features.statusBarHeight(),
                value,
                -1137.5f, 1137.5f
        );
    }

    @Override
    public void onEnterScreen() {
        // The menu music (the session tracker's episode track) starts on every entry to the menu.
        GameState.progressManager.showEpisode();
        // The play button and title restart, while settings and star start appear with delays 0.11
        // and 0.22, so the buttons come in one after another.
        playButtonAnim.restart();
        AnimStates states = TextStyles.animStates;
        settingButtonAnim.start(states.appear)
                .setStartDelay(0.11f);
        starButtonAnim.start(states.appear)
                .setStartDelay(0.22f);
        titleAnim.restart();
    }

    @Override
    public void onPauseScreen() {
        // Pausing this screen runs the exit view's refresh action.
        GameGlobals.exitView.refreshAction.run();
    }
}
