package app.ui;

import app.collections.IterableMap;
import app.model.EntryBuilder;
import app.screen2.ScreenRatio;
import ui.Screen;

/**
 * The app configuration behind Screen.registry: lifecycle hooks the loading code calls and the
 * build's fixed flags. GameBootstrap supplies the screens, the assets steps and its own flags.
 */
public abstract class AppConfig extends Screen {

    /**
     * At start-up, from Globals.initPlatform, before the screen size is computed.
     */
    public void init() {
        onPrepare();
    }

    /**
     * When the loading screen starts the game, after every loaded asset is in its store: the tile
     * palette (it looks its textures up), the tuning numbers and the counter fonts.
     */
    public void onLoadStarted() {
        initAudioManager();
        loadTextures();
        loadNumbers();
    }

    /**
     * The last asset-loading task, queued before the loaded assets are put in their stores.
     */
    public void reload() {
        onLoad();
    }

    /**
     * When the music manager is attached.
     */
    public void refresh() {
        onReset();
    }

    public void onPrepare() {
    }

    public void onReset() {
    }

    public void onLoad() {
    }

    public void loadTextures() {
    }

    public void loadNumbers() {
    }

    public void initAudioManager() {
    }

    public void registerMenuScreens() {
    }

    public void registerGameScreens() {
    }

    public void linkScreenClasses() {
    }

    public void applyConfig(IterableMap<String, String> values) {
    }

    public abstract ScreenRatio getScreenRatio();

    public abstract String getGameName();

    public abstract boolean isDebug();

    /**
     * Whether the world's fixed 720 units are its width and its height is 720 times the screen's
     * long side over its short side (Globals.computeScreenRatio, updateScreenSize): the layouts are
     * written for a 720-wide, 1280-high world.
     */
    public boolean isLandscape() {
        return true;
    }

    /**
     * Whether the desktop world takes the reference ratio's long side over its short side
     * (ScreenUtils.getScale), as the phone's does.
     */
    public boolean hasNotch() {
        return true;
    }

    public boolean isTall() {
        return false;
    }

    public boolean isTablet() {
        return false;
    }

    public boolean isDebugEnabled() {
        return isDebug();
    }

    public boolean isStatsVisible() {
        return false;
    }

    public boolean isWatchEnabled() {
        return false;
    }

    public boolean isOverlayEnabled() {
        return false;
    }

    public boolean isDebugTextEnabled() {
        return false;
    }

    public boolean useTestAds() {
        return false;
    }

    /**
     * The tuning table comes from TextKeys.register rather than a data file.
     */
    public boolean skipsCacheCheck() {
        return true;
    }

    public boolean isVerboseLogging() {
        return false;
    }

    public boolean isTextLayerReady() {
        return true;
    }

    public boolean isImageLayerReady() {
        return true;
    }

    /**
     * Whether FileLoadUtils may rewrite asset files on disk (debug mode only).
     */
    public boolean isAvailable() {
        return false;
    }

    public boolean isRemoteLogEnabled() {
        return false;
    }

    public boolean bannerAllowed() {
        return true;
    }

    public boolean adsAllowed() {
        return true;
    }

    /**
     * Events are recorded by the platform's analytics, which the desktop build has not.
     */
    public boolean isTrackingEnabled() {
        return !app.core.Features.isDesktop();
    }

    public boolean isToastEnabled() {
        return true;
    }

    public boolean isTouchOnly() {
        return false;
    }

    /**
     * Parameters of the launch event sent on every start after the first.
     */
    public EntryBuilder buildEntries() {
        return new EntryBuilder();
    }
}
