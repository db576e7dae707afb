/*
 * Holds the game's shared static state: every screen and its view module, the palette, three
 * counter fonts, three tuning numbers and the current board. GameBootstrap writes these during
 * setup, and screens and managers read them. The isMode methods compare Limits.getMaxItems() with
 * exact values. startPlay is the entry into play: it either resumes the live board or rebuilds the
 * board, modules, level and cells in a fixed order. showBoard and hideBoard only toggle the
 * visibility of an active board, and formatPercent turns a count into a capped decimal string.
 */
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
import app.ui.screen.UpdateView;
import app.ui.screen.FinishView;
import app.ui.screen.SettingView;
import app.ui.screen.PlayView;
import app.ui.screen.ContinueView;
import app.ui.screen.PauseView;
import app.ui.screen.ExitView;
import app.ui.screen.TutorialView;
import app.ui.screen.ScrollView;
import app.ui.screen.MenuView;
import app.ui.screen.RateView;
import app.ui.screen.ShopView;
import app.screens.AnnounceView;
import app.screens.AnotherLifeView;
import app.screens.ComingSoonView;
import app.screens.WatchTimeView;
import app.multiplayer.MultiplayerView;
import app.multiplayer.HostView;
import app.multiplayer.JoinView;
import palette.ColorPalette;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import app.sound.GameBoard;
import app.stage.Stage;
import app.puzzle.GameController;
import app.level.GameScreen;
import app.level.GridPlanner;
import app.level.SpeedController;
import app.puzzle.PlayDebugKeys;
import board.CellFactory;
import app.core.Features;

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
    public static MenuView menuView;
    public static PlayView playView;
    public static AnotherLifeView anotherLifeView;
    public static FinishView finishView;
    public static PauseView pauseView;
    public static ShopView shopView;
    public static SettingView settingView;
    public static RateView rateView;
    public static TutorialView howView;
    public static UpdateView announceUpdateView;
    public static ExitView exitView;
    public static MultiplayerView multiplayerView;
    public static HostView hostView;
    public static JoinView joinView;
    public static WatchTimeView watchTimeView;
    public static AnnounceView announceView;
    public static ComingSoonView comingSoonView;
    public static ScrollView scrollView;
    public static ContinueView continueView;
    public static ColorPalette candyPalette;
    /**
     * The single live board. startPlay replaces it, and showBoard and hideBoard act on it only
     * while it exists and is active.
     */
    public static GameBoard playBoard;
    public static float timeBoostSeconds;
    public static int paintPairCount;
    public static int comboMultiplier;
    public static BitmapFont blueCounter;
    public static BitmapFont orangeCounter;
    public static BitmapFont shopCounter;
    public static MainMenuScreen menuScreen;
    public static GameplayScreen playScreen;
    public static RabbitGameOverScene anotherLifeScreen;
    public static LevelScreen finishScreen;
    public static PauseScreen pauseScreen;
    public static float aspectRatio = 0.5625f;

    /**
     * A fixed value. GameBootstrap.loadTextures reads timeBoostSeconds separately from stored values.
     */
    public static final float getDefaultScale() {
        return 0.2f;
    }

    public static final boolean isModeOne() {
        // The mode checks are exact comparisons, so any maximum other than 1, 3 or 4 makes all
        // four false, and isModeThreeOrFour is true only for 3 and 4.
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
     * Reads the field once. Does nothing when there is no board or it is inactive;
     * hideBoard follows the same rule.
     */
    public static final void showBoard() {
        GameBoard playBoard = GameGlobals.playBoard;
        if (playBoard != null && playBoard.isActive()) {
            GameGlobals.playBoard.setVisible(true);
        }
    }

    public static final void hideBoard() {
        GameBoard playBoard = GameGlobals.playBoard;
        if (playBoard != null && playBoard.isActive()) {
            GameGlobals.playBoard.setVisible(false);
        }
    }

    /**
     * Starts play when the play screen is shown (GameplayScreen.onScreenReady). A board still in
     * play (shown again after the pause dialog or a revive) goes on. Otherwise a new board replaces
     * the last one, with the gameplay modules afresh, the level from the save (GridPlanner
     * generates one when none is saved), its cells, and the clock display.
     */
    public static final void startPlay() {
        if (playBoard != null && playBoard.isActive()) {
            // An active board with no cells left is not resumed: it is destroyed below and a new
            // board is built in its place.
            if (playBoard.cells.size() > 0) {
                // A level whose time has run out stays stopped under the revive offer or the
                // game-over.
                if (Stage.get(GameScreen.class).countdown.getTime() > 0) {
                    // Only the GameController is started again; the board and its cells are kept
                    // as they were.
                    Stage.get(GameController.class).start();
                }
                return;
            }
            playBoard.destroyNode();
        }
        // The registry is cleared before the new board exists, so the Stage.get calls that follow
        // cannot find modules from the previous board.
        Stage.stages.clear();
        playBoard = playScreen.addNamedChildWithComponent("board", GameBoard.class);
        // refreshState runs before buildGrid, which reads level.board from the save, so the cells
        // are built from the level it has just prepared.
        Stage.get(GridPlanner.class).refreshState();
        CellFactory.buildGrid(playBoard, Globals.progressTracker.value.progress.level.board);
        Stage.get(SpeedController.class);
        // The desktop's play keys (refresh, boost, shop).
        if (Features.isDebugBuild()) {
            Stage.get(PlayDebugKeys.class);
        }
    }

    public static final String formatPercent(int i) {
        // Adds one, caps at 500 and divides by ten before formatting to 2 decimals: i = 41 passes
        // 4.2, and i = 600, capped to 500, passes 50.0 to Features.formatDecimal.
        return "" + Features.formatDecimal(Features.min(500, i + 1) / 10.0F, 2);
    }

    static {
        ComponentHealth.allValid();
    }
}
