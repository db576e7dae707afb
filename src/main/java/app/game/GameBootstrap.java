/*
 * Supplies the app configuration. The boolean methods return fixed answers: touch, overlay, HUD
 * and rotation are on, while back, network, ads, tutorial, debug and most device features are off.
 * getScreenRatio picks the 1280x720 ratio. The setup methods fill the static fields of GameGlobals
 * with fonts, the palette, three tuning numbers read through Globals, and every screen, each
 * created by name under GameState.sceneRoot. linkScreenClasses dereferences the screen fields, so
 * registerMenuScreens and registerGameScreens must both run before it, or it throws
 * NullPointerException. Each static block here runs ComponentHealth.allValid() once, when its
 * class loads.
 */
package app.game;

import app.components.ComponentHealth;
import app.core.GameState;
import app.core.Globals;
import palette.ColorPalette;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import app.binding.DataBinding;
import app.collections.IterableMap;
import app.screen2.ScreenRatio;
import app.screens2.BlankScreen;
import app.screens2.ExitDialog;
import app.screens2.GameplayScreen;
import app.screens2.LevelConfirmDialog;
import app.screens2.LevelScreen;
import app.screens2.MainMenuScreen;
import app.screens2.PauseScreen;
import app.screens2.RatingScreen;
import app.screens2.SettingsScreen;
import app.screens2.ShopScreen;
import app.screens2.TutorialScreen;
import app.screens2.UpdateDialog;
import app.multiplayer.MultiplayerView;
import app.multiplayer.HostView;
import app.multiplayer.JoinView;
import scene2.Container;
import scene2.Frame;
import scene2.Panel;
import app.scene2.LoadingScene;
import app.scene2.MenuScene;
import app.scene2.RabbitGameOverScene;
import app.scene2.SplashScene;
import app.screens.AnnounceView;
import app.screens.AnotherLifeView;
import app.screens.WatchTimeView;
import app.screens.ComingSoonView;
import app.ui.AppConfig;
import app.ui.screen.UpdateView;
import app.ui.screen.FinishView;
import app.ui.screen.PlayView;
import app.ui.screen.ContinueView;
import app.ui.screen.PauseView;
import app.ui.screen.ExitView;
import app.ui.screen.TutorialView;
import app.ui.screen.ScrollView;
import app.ui.screen.RateView;
import app.ui.screen.ShopView;
import app.ui.screen.SettingView;
import app.ui.screen.MenuView;

public class GameBootstrap extends AppConfig {
    public void onPrepare() {
    }

    public void onReset() {
    }

    /**
     * Each of these feature queries returns a constant, so changing a feature means editing the
     * literal here; no stored setting is read.
     */
    public boolean supportsBack() {
        return false;
    }

    public boolean showsHud() {
        return true;
    }

    public boolean isTransparent() {
        return false;
    }

    public boolean isPaused() {
        return false;
    }

    public String getGameName() {
        return "OnetFruit";
    }

    public boolean needsNetwork() {
        return false;
    }

    public boolean allowsRotation() {
        return true;
    }

    public boolean usesAds() {
        return false;
    }

    public boolean hasTutorial() {
        return false;
    }

    public boolean hasRewards() {
        return false;
    }

    public boolean isDebug() {
        return false;
    }

    public boolean hasLeaderboard() {
        return false;
    }

    public boolean usesCloud() {
        return false;
    }

    public ScreenRatio getScreenRatio() {
        // In a debug build, LoadingScreen labels this case "ratio 1.777 default"; a ratio without
        // its own case there shows its enum name instead.
        return ScreenRatio._5_ratio__1_777___screen__1280x720___normal;
    }

    public boolean hasRecord() {
        return false;
    }

    public boolean usesOverlay() {
        return true;
    }

    public boolean usesTouch() {
        return true;
    }

    public boolean usesGyro() {
        return false;
    }

    public boolean usesCamera() {
        return false;
    }

    public boolean usesMicrophone() {
        return false;
    }

    public boolean usesLocation() {
        return false;
    }

    public boolean usesStorage() {
        return false;
    }

    public boolean usesVibration() {
        return false;
    }

    public boolean usesNotifications() {
        return false;
    }

    public boolean usesAccelerometer() {
        return false;
    }

    public void onLoad() {
    }

    public void applyConfig(IterableMap<String, String> locale) {
    }

    @Override
    public BitmapFont createFont() {
        // Loads the font registered under "merkin"; createFontBinding calls getFont rather than
        // this method.
        return Globals.loadFont("merkin");
    }

    public void initAudioManager() {
        // Only the palette is built here. ProgressManager.repairSave calls candyPalette.size()
        // whenever a save holds an unlocked-candy list, so this must run before that call, or the
        // null field throws.
        GameGlobals.candyPalette = new ColorPalette();
    }

    @Override
    public DataBinding createFontBinding() {
        // Wraps whatever getFont returns at the time of the call.
        return new DataBinding(getFont());
    }

    public void loadTextures() {
        // No textures load here: three tuning values are read through Globals from TextKeys
        // entries, timeBoostSeconds as a float and the other two as ints.
        GameGlobals.timeBoostSeconds = Globals.readFloat(TextKeys.timeBoostSeconds);
        GameGlobals.paintPairCount = Globals.readInt(TextKeys.paintPairCount);
        GameGlobals.comboMultiplier = Globals.readInt(TextKeys.comboMultiplier);
    }

    public void loadNumbers() {
        // Three colour variants of the merkin number font, kept for the blue, orange and shop
        // counters.
        GameGlobals.blueCounter = Globals.loadFont("merkinNum_Blue");
        GameGlobals.orangeCounter = Globals.loadFont("merkinNum_Orange");
        GameGlobals.shopCounter = Globals.loadFont("merkinNum_Shop");
    }

    public void linkScreenClasses() {
        // Each view is attached as a module to the screen created under the matching name, so a
        // skipped register call leaves a null screen and this line throws; the tutorial screen's
        // view is stored in howView.
        GameGlobals.menuView = GameGlobals.menuScreen.attachModule(MenuView.class);
        GameGlobals.playView = GameGlobals.playScreen.attachModule(PlayView.class);
        GameGlobals.rateView = GameGlobals.rateScreen.attachModule(RateView.class);
        GameGlobals.announceUpdateView = GameGlobals.announceUpdateScreen.attachModule(UpdateView.class);
        GameGlobals.multiplayerView = GameGlobals.multiplayerScreen.attachModule(MultiplayerView.class);
        GameGlobals.hostView = GameGlobals.hostScreen.attachModule(HostView.class);
        GameGlobals.joinView = GameGlobals.joinScreen.attachModule(JoinView.class);
        GameGlobals.announceView = GameGlobals.announceScreen.attachModule(AnnounceView.class);
        GameGlobals.comingSoonView = GameGlobals.comingSoonScreen.attachModule(ComingSoonView.class);
        GameGlobals.scrollView = GameGlobals.scrollScreen.attachModule(ScrollView.class);
        GameGlobals.howView = GameGlobals.tutorialScreen.attachModule(TutorialView.class);
        GameGlobals.anotherLifeView = GameGlobals.anotherLifeScreen.attachModule(AnotherLifeView.class);
        GameGlobals.watchTimeView = GameGlobals.watchTimeScreen.attachModule(WatchTimeView.class);
        GameGlobals.pauseView = GameGlobals.pauseScreen.attachModule(PauseView.class);
        GameGlobals.shopView = GameGlobals.shopScreen.attachModule(ShopView.class);
        GameGlobals.settingView = GameGlobals.settingScreen.attachModule(SettingView.class);
        GameGlobals.finishView = GameGlobals.finishScreen.attachModule(FinishView.class);
        GameGlobals.exitView = GameGlobals.exitScreen.attachModule(ExitView.class);
        GameGlobals.continueView = GameGlobals.continueScreen.attachModule(ContinueView.class);
    }

    public void registerGameScreens() {
        // Each call creates a screen under the given name with the given class and stores it in
        // GameGlobals. The classes do not always match the field names: for example,
        // watchTimeScreen is a MenuScene and finishScreen is a LevelScreen.
        GameGlobals.tutorialScreen = GameState.sceneRoot.createScreen("How", TutorialScreen.class);
        GameGlobals.anotherLifeScreen = GameState.sceneRoot.createScreen("AnotherLife", RabbitGameOverScene.class);
        GameGlobals.watchTimeScreen = GameState.sceneRoot.createScreen("WatchTime", MenuScene.class);
        GameGlobals.pauseScreen = GameState.sceneRoot.createScreen("Pause", PauseScreen.class);
        GameGlobals.shopScreen = GameState.sceneRoot.createScreen("Shop", ShopScreen.class);
        GameGlobals.settingScreen = GameState.sceneRoot.createScreen("Setting", SettingsScreen.class);
        GameGlobals.finishScreen = GameState.sceneRoot.createScreen("Finish", LevelScreen.class);
        GameGlobals.exitScreen = GameState.sceneRoot.createScreen("Exit", ExitDialog.class);
        GameGlobals.continueScreen = GameState.sceneRoot.createScreen("Continue", LevelConfirmDialog.class);
    }

    public void registerMenuScreens() {
        // playScreen is created here, and GameGlobals.startPlay adds the board as its child, so
        // play cannot start before this method has run.
        GameGlobals.menuScreen = GameState.sceneRoot.createScreen("Menu", MainMenuScreen.class);
        GameGlobals.playScreen = GameState.sceneRoot.createScreen("Play", GameplayScreen.class);
        GameGlobals.rateScreen = GameState.sceneRoot.createScreen("Rate", RatingScreen.class);
        GameGlobals.announceUpdateScreen = GameState.sceneRoot.createScreen("AnnounceUpdate", UpdateDialog.class);
        GameGlobals.multiplayerScreen = GameState.sceneRoot.createScreen("Multiplayer", Frame.class);
        GameGlobals.hostScreen = GameState.sceneRoot.createScreen("Host", Container.class);
        GameGlobals.joinScreen = GameState.sceneRoot.createScreen("Join", Panel.class);
        GameGlobals.announceScreen = GameState.sceneRoot.createScreen("Announce", SplashScene.class);
        GameGlobals.comingSoonScreen = GameState.sceneRoot.createScreen("ComingSoon", LoadingScene.class);
        GameGlobals.scrollScreen = GameState.sceneRoot.createScreen("Scroll", BlankScreen.class);
    }

    static {
        ComponentHealth.allValid();
    }
}
