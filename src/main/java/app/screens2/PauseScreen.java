/*
 * Pause dialog built entirely from SettingsScreen's static builders, plus a back button that runs
 * the home action. Each entry syncs the sliders and vibration image from the config, pauses the
 * game screen on the stage and plays the show animation. Closing plays hide. Pausing or resuming
 * this screen runs the OK action.
 */
package app.screens2;

import anim.timeline.AnimationPlayer;
import app.boot.Startup;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.level.GameScreen;
import app.stage.Stage;
import game.play.Scroller;
import app.screen.ModularScreen;
import app.settings.Config;
import app.ui.screen.PauseView;
import graphic.Image;

/**
 * Pause dialog with music, sound and vibration settings,
 * help, mail and back buttons.
 */
public class PauseScreen extends ModularScreen<PauseScreen, PauseView> {

    static {
        Startup.allValid();
    }

    public Image pauseFrame;
    public Image vibrateToggle;
    public Scroller musicSlider;
    public Scroller soundSlider;
    public AnimationPlayer closeAnim;

    @Override
    public void layout() {
        // Frame, sliders, button row and OK button come from SettingsScreen's builders, so both
        // dialogs share one layout.
        pauseFrame = SettingsScreen.createDialogFrame(target, "Pause");
        musicSlider = SettingsScreen.createMusicSlider(pauseFrame, this);
        soundSlider = SettingsScreen.createSoundSlider(pauseFrame, this);
        var backButton = pauseFrame.addButton("pinkBackButton", GameGlobals.pauseView.homeAction, this)
                .setNodeScale(0.7f).getFirstImage();
        vibrateToggle = SettingsScreen.createToggleButton(pauseFrame, GameGlobals.pauseView.vibrateAction, this);
        var questionButton = SettingsScreen.createQuestionButton(pauseFrame, GameGlobals.howView.actionSetter.defer(GameGlobals.pauseView.pauseAction), this);
        var mailbox = SettingsScreen.createMailButton(pauseFrame, this);
        // Four images in one row, in this order: back, vibration, help, mail.
        SettingsScreen.layoutButtons(pauseFrame, backButton, vibrateToggle, questionButton, mailbox);
        SettingsScreen.addOkButton(pauseFrame, GameGlobals.pauseView.okAction, this);
        // Uses a time override, and playback speed scales with the screen ratio factor.
        closeAnim = pauseFrame.getOrAddComponent(AnimationPlayer.class).useTimeOverride().setPlaybackSpeed(Globals.screenRatioFactor);
    }

    @Override
    public void onEnterScreen() {
        refreshVibrateButton();
        // Pauses the game screen found on the stage on every entry to this dialog.
        Stage.get(GameScreen.class).pauseGame();
        closeAnim.start(TextStyles.animStates.show);
    }

    /**
     * Updates both sliders and the vibration toggle image from the current settings.
     */
    public void refreshVibrateButton(){
        musicSlider.setToSfxVolume();
        soundSlider.setToMusicVolume();
        // The config is read through the shared tracker and cast to Config.
        var settings = (Config) Globals.configTracker.value;
        vibrateToggle.setImageName(settings.vibrationEnabled ? "vibrateButton" : "nonVibrateButton");
    }

    @Override
    public void onPauseScreen() {
        // Both pausing and resuming this screen run the OK action.
        GameGlobals.pauseView.okAction.run();
    }

    @Override
    public void onResumeScreen() {
        GameGlobals.pauseView.okAction.run();
    }

    @Override
    public void onClose() {
        closeAnim.start(TextStyles.animStates.hide);
    }
}
