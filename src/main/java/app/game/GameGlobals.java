package app.game;

import app.components.ComponentHealth;
import app.config2.Limits;
import app.core.Globals;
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
import scene2.Container;
import scene2.Frame;
import scene2.Panel;
import app.scene2.LoadingScene;
import app.scene2.MenuScene;
import app.scene2.RabbitGameOverScene;
import app.scene2.SplashScene;
import app.ui.screen.ActionScene;
import app.ui.screen.BattleScene;
import app.ui.screen.GaugeActor;
import app.ui.screen.HomeScene;
import app.ui.screen.LevelScene;
import app.ui.screen.PauseView;
import app.ui.screen.ResultScene;
import app.ui.screen.RewardScene;
import app.ui.screen.ScrollView;
import app.ui.screen.ShopScene;
import app.ui.screen.TutorialScene;
import app.ui.screen.UpgradeScreen;
import app.screens.AnnounceView;
import app.screens.AnotherLifeView;
import app.screens.HelpScreen;
import app.screens.AudioScreen;
import app.multiplayer.MultiplayerView;
import app.multiplayer.HostView;
import app.multiplayer.JoinView;
import palette.ColorPalette;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import app.sound.SoundManager;
import app.stage.Stage;
import app.puzzle.GameController;
import app.level.GameScreen;
import app.level.GridPlanner;
import app.level.SpeedController;
import app.puzzle.HomeScreen;
import board.CellFactory;
import app.core.Features;

/**
 * Static holders for screens, their views, counters and shared managers. Most stay null until
 * GameBootstrap assigns them.
 */
public class GameGlobals extends Globals {
    public static ShopScreen shopScreen;
    public static SettingsScreen settingScreen;
    public static RatingScreen rateScreen;
    public static TutorialScreen tutorialScreen;
    public static UpdateDialog announceUpdateScreen;
    public static ExitDialog exitScreen;
    public static Frame multiplayerScreen;
    public static Container hostScreen;
    public static Panel joinScreen;
    public static MenuScene watchTimeScreen;
    public static SplashScene announceScreen;
    public static LoadingScene comingSoonScreen;
    public static BlankScreen scrollScreen;
    public static LevelConfirmDialog continueScreen;
    public static ShopScene menuView;
    public static HomeScene playView;
    public static AnotherLifeView anotherLifeView;
    public static BattleScene finishView;
    public static PauseView pauseView;
    public static UpgradeScreen shopView;
    public static GaugeActor settingView;
    public static TutorialScene rateView;
    public static RewardScene howView;
    public static ActionScene announceUpdateView;
    public static ResultScene exitView;
    public static MultiplayerView multiplayerView;
    public static HostView hostView;
    public static JoinView joinView;
    public static AudioScreen watchTimeView;
    public static AnnounceView announceView;
    public static HelpScreen comingSoonView;
    public static ScrollView scrollView;
    public static LevelScene continueView;
    public static ColorPalette audioManager;
    public static SoundManager soundManager;
    public static float scale;
    public static int shopIndex;
    public static int orangeCount;
    public static BitmapFont blueCounter;
    public static BitmapFont orangeCounter;
    public static BitmapFont shopCounter;
    public static MainMenuScreen menuScreen;
    public static GameplayScreen playScreen;
    public static RabbitGameOverScene anotherLifeScreen;
    public static LevelScreen finishScreen;
    public static PauseScreen pauseScreen;
    /**
     * Defaults to 0.5625, which is 720 / 1280, the inverse of the 1.777 screen ratio.
     */
    public static float aspectRatio = 0.5625f;

    /**
     * A fixed value. GameBootstrap.loadTextures reads scale separately from stored values.
     */
    public static final float getDefaultScale() {
        return 0.2f;
    }

    /**
     * These checks compare Limits.getMaxItems with exact values, so any other count matches none
     * of them.
     */
    public static final boolean isModeOne() {
        return Limits.getMaxItems() == 1;
    }

    public static final boolean isModeFour() {
        return Limits.getMaxItems() == 4;
    }

    public static final boolean isModeThree() {
        return Limits.getMaxItems() == 3;
    }

    public static final boolean isModeThreeOrFour() {
        return isModeThree() || isModeFour();
    }

    /**
     * Reads the field once. Does nothing when there is no manager or it is inactive;
     * hideBusyIndicator follows the same rule.
     */
    public static final void showBusyIndicator() {
        SoundManager soundManager = GameGlobals.soundManager;
        if (soundManager != null && soundManager.isActive()) {
            GameGlobals.soundManager.setVisible(true);
        }
    }

    public static final void hideBusyIndicator() {
        SoundManager soundManager = GameGlobals.soundManager;
        if (soundManager != null && soundManager.isActive()) {
            GameGlobals.soundManager.setVisible(false);
        }
    }

    /**
     * Starts play when the play screen is shown (GameplayScreen.onScreenReady). A board still in
     * play (shown again after the pause dialog or a revive) goes on. Otherwise a new board replaces
     * the last one, with the gameplay modules afresh, the level from the save (GridPlanner
     * generates one when none is saved), its cells, and the clock display.
     */
    public static final void startPlay() {
        if (soundManager != null && soundManager.isActive()) {
            if (soundManager.cells.size() > 0) {
                // A level whose time has run out stays stopped under the revive offer or the
                // game-over.
                if (Stage.get(GameScreen.class).boardView.getTime() > 0) {
                    Stage.get(GameController.class).start();
                }
                return;
            }
            soundManager.stop();
        }
        Stage.stages.clear();
        soundManager = playScreen.getNamedChild("board", SoundManager.class);
        Stage.get(GridPlanner.class).refreshState();
        CellFactory.buildGrid(soundManager, Globals.progressTracker.value.board.level.board);
        Stage.get(SpeedController.class);
        // The desktop's play keys (refresh, boost, shop).
        if (Features.isDebugBuild()) {
            Stage.get(HomeScreen.class);
        }
    }

    public static final String formatPercent(int i) {
        // Adds one and caps at 500 before dividing by 10, so the value passed on never exceeds 50.
        // For example, i = 42 gives 43 / 10, and i = 900 gives 500 / 10.
        return "" + Features.formatDecimal(Features.min(500, i + 1) / 10.0F, 2);
    }

    static {
        ComponentHealth.allValid();
    }
}
