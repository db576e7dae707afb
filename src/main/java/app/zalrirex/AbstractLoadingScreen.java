package app.zalrirex;

import app.ads2.AdConfig;
import app.asset.GameAssetManager;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.core.Services;
import app.core.TextStyles;
import app.game.LoadingScreen;
import app.metrics.FrameRateCounter;
import app.platform.PlatformServices;
import app.scene4.SceneSetup;
import app.time.Timestamp;
import app.ui3.Component;
import callback.BindingResult;
import game.util.MathUtil;
import graphic.TextLabel;
import ui.Screen;

/**
 * Loading screen that drives a FrameTaskQueue and eases a progress value. After startLoad, it
 * fades the scene root in and removes itself once the frame rate settles.
 */
public abstract class AbstractLoadingScreen extends Component<LoadingScreen> {
    public boolean introShown;
    public float fadeDuration = 0.3F;
    public float progress;
    public FrameTaskQueue taskQueue;
    public FrameRateCounter fpsCounter = new FrameRateCounter(10);
    public Timestamp startState;
    public boolean loadStarted;
    public boolean finished;
    public boolean loading;
    /**
     * Runs when the re-armed loader finishes; asset loading starts 0.05 s later.
     */
    public BindingResult onDoneCallback = new BindingResult() {
        @Override
        public void run() {
            PlatformServices.config.refreshAds();
            AbstractLoadingScreen.this.runAction(new BindingResult() {
                @Override
                public void run() {
                    Services.mainGame.start();
                }
            }, 0.05F);
        }
    };
    /**
     * Switches onUpdate() into loading mode, which enables the intro check and real progress
     * targets.
     */
    public BindingResult onTasksDone = new BindingResult() {
        @Override
        public void run() {
            GameAssetManager.markInitialized();
            setLoading(AbstractLoadingScreen.this, true);
        }
    };

    static {
        ComponentHealth.allValid();
    }

    @Override
    public void onUpdate() {
        fpsCounter.recordFrame();
        if (loading) {
            applyProgress(GameAssetManager.getLoadProgress());
        } else {
            applyProgress(0);
        }
        // introShown makes the loader re-arm happen only once.
        if (loading && !introShown) {
            if (GameAssetManager.isReady()) {
                introShown = true;
                GameAssetManager.flushCallbacks();
                taskQueue.setOnLoaded(onDoneCallback).startNow();
            }
        }
        // loadStarted is set only by startLoad, which also sets startState, so the subtraction below
        // has a start time.
        if (!finished && loadStarted) {
            float elapsedSeconds = TextStyles.currentTime().durationSince(startState).getTotalSeconds();
            // finish once the frame rate settles or after a second, but never immediately
            if (elapsedSeconds > 1 || (fpsCounter.getFps() >= 59 && fpsCounter.getFps() <= 61)) {
                if (elapsedSeconds > 0.1F) {
                    finished = true;
                    finishLoad();
                }
            }
        }
    }

    public static void setLoading(AbstractLoadingScreen screen, boolean loading) {
        screen.loading = loading;
    }

    public final void applyProgress(float target) {
        // The easing factor scales with target. Target 0 never moves progress; target 1 closes 10%
        // of the gap, so 0.5 becomes 0.55. The result is truncated to 3 decimals.
        float value = Features.truncateTo(MathUtil.lerp(progress, target, MathUtil.lerp(0, 0.1F, target)), 3);
        progress = value;
        onProgress(value, Features.toPercent(value));
    }

    public abstract void onProgress(float progress, int stage);

    public abstract void onEnter();

    public abstract void onExit();

    public void startLoad() {
        if (Features.hasDesktopApp())
            Services.desktopApp.initKeyInput();
        loadStarted = true;
        Screen.registry.onLoadStarted();
        SceneSetup.createLayers();
        startState = TextStyles.currentTime();
        // Starts hidden so that the 0-to-1 fade in finishLoad begins from black.
        Services.sceneRoot.setAlpha(0);
    }

    public void finishLoad() {
        Globals.fixNextFrameSteps();
        Services.progressManager.repairSave();
        Services.progressManager.migrateSave();
        Services.progressManager.showEpisode();
        Services.progressManager.finishLevel();
        onExit();
        // The screen removes itself only after the fade completes.
        Services.sceneRoot.fadeTo(0, 1, fadeDuration).setFinishListener(new BindingResult() {
            @Override
            public void run() {
                AbstractLoadingScreen.this.target.dispose();
            }
        });
    }

    @Override
    public final void onStart() {
        getNode().setShown(true);
        onEnter();
        if (Screen.registry.isDebug())
            ((TextLabel) addText("App:\n" + AdConfig.adsVersion, Globals.defaultFont).setFixedWidth(Globals.screenRatioFactor * 400)).animateScaleSequence(Globals.screenRatioFactor * 2);
    }

    public final FrameTaskQueue createTaskQueue() {
        // Adds the queue on a child node of its own. Once its steps finish,
        // onUpdate() re-arms it with onDoneCallback, which fires on the next tick because the steps
        // are already done.
        return taskQueue = addNamedChildWithComponent("ZalriRexLoader", FrameTaskQueue.class)
                .setOnLoaded(onTasksDone).startNow();
    }
}
