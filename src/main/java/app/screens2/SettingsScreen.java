/*
 * Settings dialog, plus static builders that PauseScreen also uses. layout builds a frame with a
 * header, two sliders at tops 100 and 190, a row of vibration, help and mail buttons, and an OK
 * button that runs the menu action. onEnterScreen syncs the controls from Config and plays show,
 * and onClose plays hide. Pausing or resuming this screen also runs the menu action.
 */
package app.screens2;

import anim.timeline.AnimationPlayer;
import app.boot.Startup;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.header.PanelHeader;
import app.motion.Button;
import game.play.Screen;
import game.play.Scroller;
import app.screen.ModularScreen;
import app.settings.Config;
import app.ui.screen.SettingView;
import app.ui2.Styleable;
import callback.BindingResult;
import graphic.Image;
import app.collections.PrintList;

/**
 * Settings dialog <br>
 * - music & sound sliders<br>
 * - vibration toggle <br>
 * - help and mail buttons<br>
 * <br>
 * Also provides the dialog parts shared with the pause dialog.
 */
public class SettingsScreen extends ModularScreen<SettingsScreen, SettingView> {

    public Image vibrateToggle;
    public Scroller musicSlider;
    public Scroller soundSlider;
    public AnimationPlayer closeAnim;

    static {
        Startup.allValid();
    }

    /**
     * Places the buttons in one row, 120 apart, at height 300 of the panel.
     */
    public static void layoutButtons(Styleable panel, Image... images) {
        // Every image goes at bottom 300. Its X comes from Features.spacedX with its index,
        // spacing 120 and the image count, so the three settings buttons and the four pause
        // buttons each form one row.
        var height = 300;
        var spacing = 120;
        for (var entry : new PrintList<>(images).entries()) {
            entry.value
                    .setNodeX(
                            Features.spacedX(entry.index, spacing, entry.total)
                    )
                    .setBottom(height)
            ;
        }
    }

    public static Image createDialogFrame(Styleable panel, String title) {
        // The frame is scaled by the ratio factor and raised by the navigation bar height; both
        // dialogs build their content on it.
        var frame = panel.addSprite("settingFrame")
                .setNodeScale(Globals.screenRatioFactor)
                .setY(Features.navBarHeight());
        // The header carrying the title is pinned to the top of the frame.
        PanelHeader.buildHeader(frame, title).setYFromTop(0f);
        return frame;
    }

    /**
     * initialize the settings layout
     */
    @Override
    public void layout() {
        var frame = createDialogFrame(target, "Setting");
        musicSlider = createMusicSlider(frame, this);
        soundSlider = createSoundSlider(frame, this);
        vibrateToggle = createToggleButton(frame, GameGlobals.settingView.vibrateAction, this);
        var blackQuestion = createQuestionButton(frame, GameGlobals.howView.actionSetter.defer(GameGlobals.settingView.refreshAction), this);
        var mailButton = createMailButton(frame, this);
        // Three images here, against four in the pause dialog.
        layoutButtons(
                frame,
                vibrateToggle,
                blackQuestion,
                mailButton
        );
        addOkButton(frame, GameGlobals.settingView.menuAction, this);
        // Set only in layout; onEnterScreen and onClose use it, so layout must run first.
        closeAnim = frame.getOrAddComponent(AnimationPlayer.class)
                .useTimeOverride()
                .setPlaybackSpeed(Globals.screenRatioFactor)
        ;
    }

    @Override
    public void onEnterScreen() {
        refreshVibrateButton();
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

    public static Button createLabeledButton(Styleable panel, BindingResult binding, Screen handler, String background, String text) {
        // Adds the button, puts the text on it at font scale 0.65 and bottom 70, then walks back
        // from the text node to return the Button itself, which callers can place further.
        return panel.addButton(background, binding, handler)
                .addTextNode(text, Globals.defaultFont)
                .setFontScale(0.65f)
                .setBottom(70)
                .getNode().getButton();
    }

    public static Image createMailButton(Styleable frame, Screen handler) {
        // The binding comes from Features.mailer.mailTo.
        return frame.addButton("mailButton", Features.mailer.mailTo("Onet Fruit"), handler)
                .setNodeScale(0.7f).getFirstImage();
    }

    public static Image createQuestionButton(Styleable panel, BindingResult binding, Screen handler) {
        return panel.addButton("questionButton", binding, handler).setNodeScale(0.7f).getFirstImage();
    }

    /**
     * Music at top 100 and sound at top 190 keep the two sliders 90 apart with the same zoom and
     * margin.
     */
    public static Scroller createMusicSlider(Styleable frame, Screen handler) {
        return Scroller.createSfxVolumeScroller(frame,
                "loading_bar",
                "loading_bar2",
                "musicButton",
                handler)
                .setZoom(0.55f)
                .setMargin(20)
                .setNodeScale(1)
                .setTop(100)
                ;
    }

    public static void addOkButton(Styleable panel, BindingResult binding, Screen handler) {
        // The OK button is the shopPieceButton background labeled OK, at bottom 70.
        createLabeledButton(panel, binding, handler, "shopPieceButton", "OK");
    }

    public static Scroller createSoundSlider(Styleable frame, Screen handler) {
        return Scroller.createMusicVolumeScroller(frame,
                "loading_bar",
                "loading_bar2",
                "soundButton",
                handler)
                .setZoom(0.55f)
                .setMargin(20)
                .setNodeScale(1)
                .setTop(190)
                ;
    }

    public static Image createToggleButton(Styleable panel, BindingResult binding, Screen handler) {
        // Starts with GameState.buttonNodeName as its image; refreshVibrateButton then swaps the
        // image by the vibration setting.
        return panel.addButton(GameState.buttonNodeName, binding, handler)
                .setNodeScale(0.7f)
                .getFirstImage();
    }

    @Override
    public void onPauseScreen() {
        // Pausing or resuming this screen runs the menu action, the same one as the OK button.
        GameGlobals.settingView.menuAction.run();
    }

    @Override
    public void onResumeScreen() {
        GameGlobals.settingView.menuAction.run();
    }

    @Override
    public void onClose() {
        closeAnim.start(TextStyles.animStates.hide);
    }
}
