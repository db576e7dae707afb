package game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import app.ads.AdManager;
import app.ads2.AdConfig;
import app.asset.GameAssetManager;
import app.asset.PreferenceStore;
import app.asset.StageManager;
import app.asset2.AssetGlobals;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.core.Services;
import app.debug.DebugScreen;
import app.debug2.DebugOverlay;
import app.game.GameGlobals;
import app.game.LoadingScreen;
import app.game.ProgressManager;
import app.metrics.PerformanceOverlay;
import app.music.MusicManager;
import app.scene4.LoadingRoot;
import app.stage.Stage;
import game.play.Screen;
import game.play.ScreenManager;
import game.ui.DesktopApp;
import game.util.GameTime;

/**
 * The libGDX application: starts the services, the stage and the loading screen, then runs the
 * frames. Once the assets are loaded the loading screen calls start(), which brings in the music
 * and the screens.
 */
public class MainGame implements ApplicationListener {

    /** Times each frame; it measures and shows only where the build's debug stats are on. */
    private final PerformanceOverlay performanceOverlay = new PerformanceOverlay();

    @Override
    public void create() {
        new PreferenceStore();
        Globals.initPlatform();
        Globals.initServices();
        ui.Screen.registry.setUp();
        Globals.progressTracker.parseValue();
        Globals.configTracker.parseValue();
        Globals.loadAdSettings();
        if (!Features.isDesktop()) {
            AdConfig.loadAdIds();
        }
        Globals.logLaunchEvents();

        new StageManager();
        GameState.sceneRoot = new LoadingRoot();
        if (Features.isDesktop()) {
            new AdManager();
            new DesktopApp();
        }
        GameState.screenManager = GameState.sceneRoot.node.addComponent(ScreenManager.class);
        GameState.progressManager = GameState.sceneRoot.node.addComponent(ProgressManager.class);
        GameState.loadingScreen = GameState.sceneRoot.addNamedChildWithComponent("Loading", LoadingScreen.class);
        Services.mainGame = this;
        new GameAssetManager().startLoading();
    }

    /**
     * After loading: the music, the layers and the numbers that the screens are built on, then the
     * screens; the loading screen then fades into the first one.
     */
    public void start() {
        GameState.sceneRoot.getOrAddComponent(MusicManager.class);
        GameState.loadingScreen.startLoad();
        // The button that the play screens switch off while they are enabled and on while a
        // dialog covers them; it shows nothing of its own.
        GameState.overlayButton = GameState.overlayLayer.createImageButton(GameState.defaultRegion);
        GameState.overlayButton.graphic.setAlpha(0);
        GameState.screenManager.setUpScreens();
        // The desktop's debug keys, buttons and status lines, above the screens.
        if (Features.isDebugBuild()) {
            GameState.debugScreen = GameState.sceneRoot.createScreen("Debug", DebugScreen.class);
            GameState.debugScreen.enable();
        }
    }

    @Override
    public void render() {
        GameTime.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        performanceOverlay.beginFrame();
        GameState.stageManager.updateStage();
        performanceOverlay.endFrame();
        GameState.stageManager.endFrame();
        performanceOverlay.drawStats();
    }

    @Override
    public void resize(int width, int height) {
        GameState.stageManager.resize(width, height);
    }

    @Override
    public void pause() {
        Screen active = GameState.screenManager.getActiveScreen();
        if (active != null) {
            active.notifyPaused();
        }
        // The music manager comes with the loaded assets.
        if (GameState.musicManager != null) {
            Globals.pauseMusic();
        }
        save();
    }

    @Override
    public void resume() {
        Screen active = GameState.screenManager.getActiveScreen();
        if (active != null) {
            active.notifyResumed();
        }
    }

    @Override
    public void dispose() {
        save();
        GameState.stageManager.stage.dispose();
        AssetGlobals.config.clearTemp();
        // The statics outlive the activity: one created again in the same process loads the
        // assets for its own GL context and builds its own board.
        GameAssetManager.initialized = false;
        GameAssetManager.textures.map.clear();
        GameAssetManager.particleEffects.map.clear();
        GameAssetManager.sounds.map.clear();
        GameAssetManager.musicStreams.map.clear();
        GameAssetManager.musicEntries.map.clear();
        GameGlobals.playBoard = null;
        Stage.stages.clear();
        DebugOverlay.labels.clear();
        // Pause and the shop stop time; the next activity's loading runs on it.
        GameTime.timeScale = 1;
    }

    private static void save() {
        Globals.progressTracker.saveValue();
        Globals.configTracker.saveValue();
    }
}
