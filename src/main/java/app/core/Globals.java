/*
 * Routes configuration flags, analytics, sounds, vibration, ads, banners and file lookups either
 * to desktop objects or to Backend.config and Backend.platform, choosing with Features.isDesktop()
 * inside each call. Flag reads go through getXOr, then getXFlag, which may prefer a key with a
 * _debug suffix. initPlatform computes the screen ratio and writes the GameState size and viewport
 * fields, and initServices creates the store and settings objects. The Action1, Action2 and
 * BindingResult fields wrap setters and sound players so that a Styleable can defer and run them
 * later.
 */
package app.core;

import app.asset.GameAssetManager;
import app.asset.StageManager;
import app.asset2.Backend;
import app.audio.SoundEffect;
import app.binding.ListenerHost;
import callback.Action1;
import callback.Action2;
import callback.Binder1;
import callback.Binder2;
import callback.BindingResult;
import app.collections.IndexedValue;
import app.components.ComponentHealth;
import app.config.DesktopConfig;
import app.config.DeviceIdentity;
import app.config.RemoteConfig;
import app.event.EventParam;
import app.event.TextParam;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import app.loading.ActionListeners;
import app.loading.RewardCallback;
import app.model.EntryBuilder;
import app.platform.PlatformHooks;
import progress.ProgressTracker;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import app.settings.ConfigDescriptor;
import app.store.Registry;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Application.ApplicationType;
import app.tile.RemoteFloatKey;
import app.tile.TextKey;
import app.tile.FloatKey;
import app.tile.NamedIntKey;
import app.tile.IntKey;
import app.ui2.Styleable;
import app.util2.TaggedValue;
import core.StringUtil;
import game.ui.DebugConfig;
import game.util.GameTime;
import game.util.Vector2;
import java.util.Locale;
import app.screen2.ScreenRatio;
import app.screen2.ScreenUtils;
import ui.Screen;

/**
 * Static service hub that branches between the desktop build and Backend services on other
 * platforms. initPlatform and initServices must run first, because most members dereference
 * configTracker, store, remoteConfig or the screen fields.
 */
public abstract class Globals extends Features {
    static {
        ComponentHealth.allValid();
    }

    /**
     * The ratio from computeScreenRatio, for example 1.777 for a 1280 by 720 window read in
     * portrait mode; updateScreenSize stores it.
     */
    public static float screenAspectRatio;

    /**
     * This is 1 unless screenAspectRatio is below the 1280x720 reference ratio; see
     * computeRatioCorrection.
     */
    public static float screenRatioFactor;

    /**
     * Equals (1 - screenRatioFactor) * 4, so it is 0 when the factor is 1 and 0.4 when the factor
     * is 0.9.
     */
    public static float screenOverscan;

    public static BitmapFont defaultFont;

    public static ProgressTracker progressTracker;

    /**
     * Settings are held in its value field; toggleVibration and logLaunchEvents call saveValue
     * right after changing them, but the volume setters do not.
     */
    public static ConfigDescriptor configTracker;

    public static DesktopConfig desktopConfig;

    public static DebugConfig debugConfig;

    /**
     * In this class only initServices assigns it, and only on desktop, where the flag getters read
     * from it.
     */
    public static RemoteConfig remoteConfig;

    public static Registry store;

    public static String adPlatform;

    /**
     * loadAdSettings sets this, and logLaunchEvents also uses it as the entry name for the
     * first-launch event.
     */
    public static String adUnitName;

    /**
     * On desktop this flag alone decides isRewardedVideoReady.
     */
    public static boolean rewardedVideoReady = true;

    // With debug settings on, a value stored under the "_debug" key takes precedence over the plain key.
    public static final TaggedValue<Float> getFloatFlag(String value) {
        // Desktop returns remoteConfig's value directly, so the _debug override only applies on
        // other platforms.
        if (Features.isDesktop()) {
            return remoteConfig.getFloat(value);
        }
        // This dereferences configTracker, so calling it before initServices throws on non-desktop
        // builds.
        if (configTracker.value.debugSettings) {
            TaggedValue<Float> debugValue = Backend.config.getFloatConfig(value + "_debug");
            // A _debug entry that is not set falls through to the plain key instead of being
            // returned.
            if (debugValue.isSet) {
                return debugValue;
            }
        }
        return Backend.config.getFloatConfig(value);
    }

    /**
     * Uses the same order as getFloatFlag: remoteConfig on desktop; otherwise the _debug entry if
     * debugSettings is on and that entry is set; otherwise the plain key.
     */
    public static final TaggedValue<Integer> getIntFlag(String value) {
        if (Features.isDesktop()) {
            return remoteConfig.getInt(value);
        }
        if (configTracker.value.debugSettings) {
            TaggedValue<Integer> debugValue = Backend.config.getIntConfig(value + "_debug");
            if (debugValue.isSet) {
                return debugValue;
            }
        }
        return Backend.config.getIntConfig(value);
    }

    /**
     * Uses the same lookup order as getFloatFlag and getIntFlag, but for string values.
     */
    public static final TaggedValue<String> getStringFlag(String value) {
        if (Features.isDesktop()) {
            return remoteConfig.getString(value);
        }
        if (configTracker.value.debugSettings) {
            TaggedValue<String> debugValue = Backend.config.getStringConfig(value + "_debug");
            if (debugValue.isSet) {
                return debugValue;
            }
        }
        return Backend.config.getStringConfig(value);
    }

    public static final ListenerHost eventBus = new ListenerHost();

    /**
     * The platform only receives the event while the registry has tracking enabled, but logDetails
     * runs unconditionally, so events still appear in the local log with tracking off.
     */
    public static final void logEvent(String name, EntryBuilder entries) {
        if (Screen.registry.isTrackingEnabled()) {
            Backend.platform.logEvent(name, entries);
        }
        logDetails(name, entries);
    }

    /**
     * On desktop the stack trace is printed after a red label; on other platforms the throwable is
     * passed to Backend.config.reportError.
     */
    public static void logNonFatal(Throwable value) {
        if (Features.isDesktop()) {
            Features.log(TextStyles.ansiRed + "NonFatalCrash:", 1);
            value.printStackTrace();
        } else {
            Backend.config.reportError(value);
        }
    }

    /**
     * If getSound returns null, nothing plays. The volume used is the stored musicVolume setting.
     */
    public static final void playSound(String value) {
        SoundEffect sound = GameAssetManager.getSound(value);
        if (sound != null) {
            sound.play(configTracker.value.musicVolume);
        }
    }

    /**
     * The volume argument is multiplied by musicVolume: 0.5 with a stored value of 0.8 plays at
     * 0.4.
     */
    public static final void playSoundAtVolume(String value, float volume) {
        SoundEffect sound = GameAssetManager.getSound(value);
        if (sound != null) {
            sound.play(volume * configTracker.value.musicVolume);
        }
    }

    public static final Action1<Float> sfxVolumeSetter = new Action1<Float>() {
        @Override
        public void accept(Float value) {
            // Stores the value and notifies the UI but does not save. Persisting is left to
            // settingsSaver or another save call.
            configTracker.value.sfxVolume = value;
            GameState.musicManager.updatePlayback();
        }

        @Override
        public BindingResult defer(Float value) {
            // defer binds the value into a BindingResult through Binder1.bind, so the setter can
            // be run later as a scheduled action; the other Action1 fields use the same pattern.
            return Binder1.bind(this, value);
        }
    };

    /**
     * accept ignores its Float and only calls configTracker.saveValue, which writes whatever the
     * volume setters stored.
     */
    public static final Action1<Float> settingsSaver = new Action1<Float>() {
        @Override
        public void accept(Float value) {
            configTracker.saveValue();
        }

        @Override
        public BindingResult defer(Float value) {
            return Binder1.bind(this, value);
        }
    };

    public static final void logDetails(String header, EntryBuilder entries) {
        // Produces one line: the prefix, the quoted header, then name: value pairs. TextParam
        // values are quoted, e.g. `a: 1, b: "x"`.
        StringBuilder text = new StringBuilder(Features.unmask("Mphhjoh!fwfou", -1) + " \"" + header + "\": ");
        // With null entries, only the prefix and the quoted header are logged.
        if (entries != null) {
            for (IndexedValue<EventParam> indexed : entries.entries.entries()) {
                // isLast leaves the ", " separator off the final pair, so two entries give "a: 1,
                // b: 2" with nothing trailing.
                text.append((indexed.value).name + ": " + ((Features.isOfType(indexed.value, TextParam.class)) ? "\"" : "") + (indexed.value).value + ((Features.isOfType(indexed.value, TextParam.class)) ? "\"" : "") + (indexed.isLast() ? "" : ", "));
            }
        }
        Features.log(TextStyles.ansiMagenta.toString() + text, 2);
    }

    /**
     * Unlike sfxVolumeSetter, this does not call musicManager. The new value takes effect on the
     * next playSound or playSoundAtVolume, which both read musicVolume.
     */
    public static final Action1<Float> musicVolumeSetter = new Action1<Float>() {
        @Override
        public void accept(Float value) {
            configTracker.value.musicVolume = value;
        }

        @Override
        public BindingResult defer(Float value) {
            return Binder1.bind(this, value);
        }
    };

    /**
     * playSound(String, float, Styleable) defers this so the sound plays when the target runs the
     * action.
     */
    public static final Action1<String> soundPlayer = new Action1<String>() {
        @Override
        public void accept(String value) {
            playSound(value);
        }

        @Override
        public BindingResult defer(String value) {
            return Binder1.bind(this, value);
        }
    };

    /**
     * run receives the sound name and the volume multiplier; playSoundScaled defers it the same
     * way.
     */
    public static final Action2<String, Float> scaledSoundPlayer = new Action2<String, Float>() {
        @Override
        public BindingResult defer(String value, Float value2) {
            return Binder2.bind(this, value, value2);
        }

        @Override
        public void run(String value, Float value2) {
            playSoundAtVolume(value, value2);
        }
    };

    /**
     * Goes through vibrate, so the vibrationEnabled setting still decides whether anything
     * happens.
     */
    public static final Action1<Integer> vibrator = new Action1<Integer>() {
        @Override
        public void accept(Integer value) {
            vibrate(value);
        }

        @Override
        public BindingResult defer(Integer value) {
            return Binder1.bind(this, value);
        }
    };

    /**
     * promptRate packaged as a BindingResult, so it can be passed wherever an action object is
     * expected.
     */
    public static final BindingResult rateAction = new BindingResult() {
        @Override
        public void run() {
            promptRate();
        }
    };

    public static boolean enabled = true;

    public static final void promptRate() {
        if (Features.isDesktop()) {
            Features.displayNative("Rate");
        } else {
            Backend.config.openStore();
        }
    }

    /**
     * Nothing happens unless progressManager reports a pending save. That save is cleared before
     * the ad shows, so a second call does nothing until the save is pending again.
     */
    public static final void showPendingInterstitial() {
        if (GameState.progressManager.hasPendingSave()) {
            GameState.progressManager.clearPendingSave();
            if (Features.isDesktop()) {
                GameState.adManager.showFullScreen();
            } else {
                Backend.config.showInterstitial();
            }
        }
    }

    /**
     * If no rewarded video is ready, nothing is shown and onReward is not passed on, so the caller
     * gets no callback.
     */
    public static final void showAd(RewardCallback onReward) {
        if (isRewardedVideoReady()) {
            if (Features.isDesktop()) {
                GameState.adManager.showVideoReward(onReward);
            } else {
                Backend.config.showRewardedAd(onReward);
            }
        }
    }

    public static final void loadAdSettings() {
        // Each value falls back to its literal default when the flag is not set. On non-desktop
        // builds this needs configTracker, so it must run after initServices.
        adPlatform = getStringOr(Features.offsetText("75667766724b7477646c74746c716a5571667e5b6a77786e7473", 5), "ad_platform");
        adUnitName = getStringOr(Features.offsetText("897a8b7a865f888b788b7a8d8288", 25), "ad_unit_name");
    }

    /**
     * Returns the reference ratio's scale factor when the screen ratio is below it, otherwise 1.
     */
    public static final float computeRatioCorrection() {
        // Reads screenAspectRatio, so screenAspectRatio must be updated before this is called, as
        // updateScreenSize does.
        return (screenAspectRatio < ScreenRatio._5_ratio__1_777___screen__1280x720___normal.ratio()) ? Features.scaleFor(ScreenRatio._5_ratio__1_777___screen__1280x720___normal) : 1.0F;
    }

    /**
     * Desktop uses ScreenUtils.getScale instead of the window size.
     */
    public static final float computeScreenRatio() {
        if (Features.isDesktop()) {
            return ScreenUtils.getScale();
        }
        // Long side over short side for the game's orientation.
        float numerator;
        int denominator;
        // The orientation flag chooses which side is divided by which. With isLandscape false, a
        // window 1280 wide and 720 high gives 1280 / 720 = 1.777.
        if (Screen.registry.isLandscape()) {
            numerator = Gdx.graphics.getHeight();
            denominator = Gdx.graphics.getWidth();
        } else {
            numerator = Gdx.graphics.getWidth();
            denominator = Gdx.graphics.getHeight();
        }
        // numerator is a float, so this is float division: 1280 / 720 gives 1.777, not 1.
        return numerator / denominator;
    }

    /**
     * Order matters: the correction reads screenAspectRatio, and the overscan reads the correction.
     */
    public static void updateScreenSize() {
        screenAspectRatio = computeScreenRatio();
        screenRatioFactor = computeRatioCorrection();
        // A factor of 0.95 gives (1 - 0.95) * 4 = 0.2, and a factor of 1 gives 0.
        screenOverscan = (1.0F - screenRatioFactor) * 4.0F;
        if (Screen.registry.isLandscape()) {
            // The fixed 720 units go to one axis and the other is scaled. screenAspectRatio 1.777
            // gives 720 x 1280.
            GameState.screenWidth = 720.0F;
            GameState.screenHeight = 720.0F * screenAspectRatio;
        } else {
            GameState.screenHeight = 720.0F;
            GameState.screenWidth = 720.0F * screenAspectRatio;
        }
        // The view edges are centred on 0, so a width of 720 spans -360 to 360 and a height of
        // 1280 spans -640 to 640.
        GameState.screenCenter = new Vector2(GameState.screenWidth / 2.0F, GameState.screenHeight / 2.0F);
        GameState.viewLeft = -GameState.screenWidth / 2.0F;
        GameState.viewRight = GameState.screenWidth / 2.0F;
        GameState.viewTop = GameState.screenHeight / 2.0F;
        GameState.viewBottom = -GameState.screenHeight / 2.0F;
    }

    /**
     * Reads the size fields that updateScreenSize writes, so it must run after that method, as
     * initPlatform does.
     */
    public static void updateViewport() {
        // When Features.isPortrait is true, width and height are swapped into the stage viewport.
        // Only a landscape tablet passes the width through ScreenUtils.scaleValue; every other
        // case copies the size unchanged.
        if (Features.isPortrait()) {
            StageManager.viewportWidth = GameState.screenHeight;
            StageManager.viewportHeight = GameState.screenWidth;
        } else if (Screen.registry.isTablet()) {
            if (Screen.registry.isLandscape()) {
                StageManager.viewportWidth = ScreenUtils.scaleValue(GameState.screenWidth);
                StageManager.viewportHeight = GameState.screenHeight;
            } else {
                StageManager.viewportWidth = GameState.screenWidth;
                StageManager.viewportHeight = GameState.screenHeight;
            }
        } else {
            StageManager.viewportWidth = GameState.screenWidth;
            StageManager.viewportHeight = GameState.screenHeight;
        }
    }

    public static final void logLaunchEvents() {
        // Each flag is set and saved before its event is logged, so that branch is skipped on
        // later calls even if logging fails.
        if (!configTracker.value.firstLaunchLogged) {
            configTracker.value.firstLaunchLogged = true;
            configTracker.saveValue();
            // The event records screenAspectRatio under the adUnitName key, so loadAdSettings and
            // updateScreenSize should run before this.
            logEvent(Features.offsetText("4a64706862696c7576776272736871", 3), (new EntryBuilder()).addFloat(adUnitName, screenAspectRatio, 2));
        } else {
            // Launches after the first one log the registry's own entries instead.
            logEvent(Features.offsetText("4a6470686275686272736871", 3), Screen.registry.buildEntries());
        }
        // This flag is tracked separately from firstLaunchLogged, so a launch can log both events
        // or either one alone.
        if (!configTracker.value.versionLaunchLogged) {
            configTracker.value.versionLaunchLogged = true;
            configTracker.saveValue();
            logSimple(Features.offsetText("596875766c727162696c7576776272736871", 3));
        }
    }

    public static final void toggleVibration() {
        configTracker.value.vibrationEnabled = !configTracker.value.vibrationEnabled;
        configTracker.saveValue();
        // vibrate reads the setting that was just toggled, so turning vibration on gives a 200 ms
        // pulse and turning it off gives none.
        vibrate(200);
    }

    /**
     * store.load runs before configTracker exists, so it must not depend on configTracker.
     */
    public static final void initServices() {
        if (Features.isDesktop()) {
            remoteConfig = new RemoteConfig();
        }
        store = new Registry();
        store.load();
        progressTracker = new ProgressTracker();
        // configTracker only exists from this line on, so flag getters, sound playback and vibrate
        // throw if they run earlier.
        configTracker = new ConfigDescriptor();
        desktopConfig = new DesktopConfig();
        // desktopConfig and debugConfig each parse their values as soon as they are created.
        desktopConfig.parseValue();
        debugConfig = new DebugConfig();
        debugConfig.parseValue();
    }

    public static final void vibrate(int durationMs) {
        if (configTracker.value.vibrationEnabled) {
            if (Features.isDesktop()) {
                // Desktop has no vibrator, so it shows a toast with the duration, and only when
                // the registry has toasts enabled.
                if (Screen.registry.isToastEnabled()) {
                    Features.displayNative(TextStyles.formatVibration(durationMs));
                }
            } else {
                // Gdx.input.vibrate takes milliseconds, so 200 vibrates for 0.2 s.
                Gdx.input.vibrate(durationMs);
            }
        }
    }

    public static final void initPlatform() {
        Features.desktopBuild = Gdx.app.getType() == ApplicationType.Desktop;
        // Backend.config must already be set here, because the font is loaded before anything
        // else.
        defaultFont = Backend.config.loadDebugFont();
        Screen.registry.init();
        Features.platformHooks = new PlatformHooks();
        // Runs after Screen.registry.init, since both calls read orientation from the registry.
        updateScreenSize();
        updateViewport();
    }

    public static void exitApp() {
        Features.log(TextStyles.ansiCyan.decorate("System.exit"), 1);
        // System.exit(0) stops the JVM with status 0, so no code after this call runs.
        System.exit(0);
    }

    public static void exitWithReason(String reason) {
        Features.log(TextStyles.ansiGreen + "Exiting: " + reason, 1);
        // An empty line is logged after the reason, before the process exits with status 0.
        Features.log("", -1);
        System.exit(0);
    }

    public static ParticleEffect getParticleEffect(String name) {
        return GameAssetManager.getParticleEffect(name);
    }

    /**
     * Returns the fallback when the flag is unset. For example, getIntOr(key, 3) returns 3 when
     * neither key nor key_debug is set.
     */
    public static final float getFloatOr(String value, float fallback) {
        TaggedValue<Float> result = getFloatFlag(value);
        return result.isSet ? result.value : fallback;
    }

    public static final int getIntOr(String value, int fallback) {
        TaggedValue<Integer> result = getIntFlag(value);
        return result.isSet ? result.value : fallback;
    }

    public static final String getStringOr(String value, String fallback) {
        TaggedValue<String> result = getStringFlag(value);
        return result.isSet ? result.value : fallback;
    }

    public static TextureRegion getRegion(String name) {
        return GameAssetManager.getRegion(name);
    }

    public static TextureRegion findRegion(String name) {
        return GameAssetManager.findRegion(name);
    }

    public static final void hideBanner() {
        if (Features.isDesktop()) {
            GameState.adManager.hideBanner();
        } else {
            Backend.config.hideBanner();
        }
    }

    public static final String getDeviceId() {
        // Desktop gets its id from DeviceIdentity; other platforms use the IP address that
        // Backend.platform reports.
        return Features.isDesktop() ? DeviceIdentity.deviceId() : Backend.platform.getIpAddress();
    }

    public static final String getDeviceIdNormalized() {
        return StringUtil.keepThroughLast(getDeviceId(), ".");
    }

    public static final FileHandle getInternalFile(String name) {
        return Gdx.files.internal(name);
    }

    public static final boolean isRewardedVideoReady() {
        // Desktop uses the local rewardedVideoReady flag instead of asking the backend.
        return Features.isDesktop() ? rewardedVideoReady : Backend.config.isRewardedLoaded();
    }

    public static final FileHandle getExternalFile(String name) {
        return Gdx.files.external(name);
    }

    public static final void logSimple(String name) {
        // The EntryBuilder is empty, so logDetails prints only the prefix and the header.
        logEvent(name, new EntryBuilder());
    }

    public static final void topAlignBanner() {
        if (Features.isDesktop()) {
            // On desktop this goes to Backend.platform, while showBanner and hideBanner on desktop
            // go to adManager.
            Backend.platform.topAlignBanner();
        } else {
            Backend.config.topAlignBanner();
        }
    }

    public static BitmapFont loadFont(String name) {
        return GameAssetManager.loadFont(name);
    }

    public static final void playMusic(String value) {
        GameState.musicManager.playTrack(value);
    }

    public static final void playSound(String value, float delay, Styleable target) {
        // Schedules the sound instead of playing it now: soundPlayer.defer binds the name into a
        // BindingResult, and target runs it after delay.
        target.runAction(soundPlayer.defer(value), delay).useTimeScale();
    }

    public static final void playSoundScaled(String value, float delay, Styleable target, float volume) {
        target.runAction(scaledSoundPlayer.defer(value, volume), delay).useTimeScale();
    }

    public static final FileHandle getSaveDirFile(String name) {
        // The path is the pre-folder, a slash, then the name. A folder "data" and a name "a.json"
        // give the internal file "data/a.json".
        return getInternalFile(Backend.config.getPreFolder() + "/" + name);
    }

    public static TextureRegion loadRegion(FileHandle entry) {
        return GameAssetManager.loadRegion(entry);
    }

    public static final void showBanner() {
        if (Features.isDesktop()) {
            GameState.adManager.showBanner();
        } else {
            Backend.config.showBanner();
        }
    }

    public static final void showAdCallback(BindingResult onClosed) {
        // ActionListeners.ofAction adapts the BindingResult to the RewardCallback that showAd
        // expects, so the same readiness check applies.
        showAd(ActionListeners.ofAction(onClosed));
    }

    public static final void fixNextFrameSteps() {
        GameTime.frameCountdown = 6;
    }

    public static final float readFloat(FloatKey attr) {
        // store is created in initServices; each overload only picks the store getter that matches
        // its key type.
        return store.getFloat(attr);
    }

    public static final float readFloat(RemoteFloatKey attr) {
        return store.getFloat(attr);
    }

    public static final int readInt(IntKey attr) {
        return store.getInt(attr);
    }

    public static final int readInt(NamedIntKey attr) {
        return store.getInt(attr);
    }

    public static final String readString(TextKey attr) {
        return store.getString(attr);
    }

    public static final String readString(RemoteFloatKey attr) {
        return store.getString(attr);
    }

    public static final String readString(NamedIntKey attr) {
        return store.getString(attr);
    }

    public static final void pauseMusic() {
        GameState.musicManager.pauseCurrent();
    }

    public static final FileHandle getCacheFile(String name) {
        return getInternalFile(Backend.config.getAssetDirectory() + "/" + name);
    }

    public static final String getLanguage() {
        // The JVM default locale's language code, such as "en", not the device's region.
        return Locale.getDefault().getLanguage();
    }
}
