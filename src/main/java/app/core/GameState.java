/*
 * Holds the game's shared objects as public static fields: screens, UI layers, managers, services,
 * and the screen geometry that Globals.updateScreenSize writes. That geometry is the size, the
 * centre and four view edges placed symmetrically around 0. The string fields carry region, font
 * and text names that screens look up. gameConfig and version are fixed once, when the class is
 * initialized.
 */
package app.core;

import app.ads.AdManager;
import app.asset.StageManager;
import app.asset2.Backend;
import app.components.ComponentHealth;
import app.debug.DebugScreen;
import app.game.GameConfig;
import app.game.LoadingScreen;
import app.game.PlayState;
import app.game.ProgressManager;
import app.motion.Button;
import app.music.MusicManager;
import app.scene4.ActorBuilder;
import app.scene4.LoadingRoot;
import game.play.ScreenManager;
import game.ui.BasicUI;
import game.ui.CustomUI;
import game.ui.DesktopApp;
import game.ui.ModeSelectScreen;
import game.util.Vector2;

public abstract class GameState extends Backend {
    static {
        ComponentHealth.allValid();
    }

    public static Button overlayButton;

    public static PlayState playState;

    public static ActorBuilder cursorLayer;

    public static DebugScreen debugScreen;

    public static ActorBuilder timerLayer;

    public static MusicManager musicManager;

    public static DesktopApp desktopApp;

    public static ModeSelectScreen modeSelectScreen;

    public static BasicUI basicUI;

    public static CustomUI customUI;

    /**
     * Globals.updateScreenSize sets this together with screenHeight: one of the two is 720 and the
     * other is 720 times screenAspectRatio.
     */
    public static float screenWidth;

    public static float screenHeight;

    public static Vector2 screenCenter;

    public static float viewLeft;

    public static float viewRight;

    public static float viewTop;

    public static float viewBottom;

    public static StageManager stageManager;

    public static LoadingRoot sceneRoot;

    public static AdManager adManager;

    public static LoadingScreen loadingScreen;

    public static ProgressManager progressManager;

    public static ScreenManager screenManager;

    public static ActorBuilder mainLayer;

    public static ActorBuilder overlayLayer;

    /**
     * Image and text names the screens share.
     */
    public static String defaultRegion = "white";

    public static String fadeTexture = "white";

    public static String shopPanelName = "shopPanel";

    public static String buttonNodeName = "item_extra";

    public static String buttonFont = "cell";

    public static String gameOverText = "Game Over";

    public static String buttonName = "blueButton";

    public static String scoreBannerName = "scoreBanner";

    /**
     * x of the item bar's first slot and of the back button, in view units: the right and left edges.
     */
    public static float slotOriginX = 360;

    /**
     * With screenWidth 720, viewLeft is -360 and viewRight is 360, so these fixed values sit on
     * the view edges only at that width.
     */
    public static float backButtonX = -360;

    /**
     * This is evaluated when GameState is first initialized, so Backend.config must already be set
     * by then or class initialization fails.
     */
    public static final String version = Backend.config.getVersionString();

    public static final GameConfig gameConfig = new GameConfig();

}
