package app.core;

import app.components.ComponentHealth;
import app.motion.Button;
import app.platform.PlatformHooks;
import app.screen2.ScreenRatio;
import app.widgets.LoadingIndicator;
import callback.BindingResult;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import game.util.GameTime;
import game.util.Vector2;
import json3.CollectionSerializer;
import serial.Serializer;
import ui.Screen;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers shared by the whole game: logging, platform and mode checks, number and text
 * formatting, the hidden-string calls, and the per-frame callback and updater queues that the
 * scene engine runs through (runFrameQueues, once per frame after GameTime.update).
 */
public abstract class Features extends TextStyles {
    static {
        ComponentHealth.allValid();
    }

    /**
     * Set by Globals.initPlatform.
     */
    public static boolean desktopBuild;

    public static PlatformHooks platformHooks;

    /**
     * Whether log lines carry ANSI colour codes (a desktop console reads them).
     */
    public static boolean ansiOutput;

    /**
     * The last value written per name by setDebugValue.
     */
    public static final Map<String, Object> debugValues = new LinkedHashMap<>();

    /**
     * Opens the mail app for the support address.
     */
    public static final Mailer mailer = new Mailer();

    // ---------------------------------------------------------------- hidden strings

    /** Hidden-string call: returns its first argument unchanged (no decoder). */
    public static String decode(String text, int key) {
        return text;
    }

    public static String decodeHex(String text, int key) {
        return text;
    }

    public static String decodeText(String text, int key) {
        return text;
    }

    public static String unmask(String text, int key) {
        return text;
    }

    public static String offsetText(String text, int key) {
        return text;
    }

    public static String lookupText(String text, int key) {
        return text;
    }

    public static String resolveString(String text, int key) {
        return text;
    }

    // ---------------------------------------------------------------- logging

    public static void log(String message) {
        log(message, 0);
    }

    /**
     * level 1 is an error, 2 a notice, -1 and lower a plain line; the rest go to debug output.
     */
    public static void log(String message, int level) {
        String line = String.valueOf(message);
        if (Gdx.app != null) {
            if (level == 1) {
                Gdx.app.error("Game", line);
            } else {
                Gdx.app.log("Game", line);
            }
        } else if (level == 1) {
            System.err.println(line);
        } else {
            System.out.println(line);
        }
    }

    public static void logDebug(String message) {
        if (isDebugMode()) {
            log(message, 0);
        }
    }

    public static void logError(String message) {
        log(ansiRed + message, 1);
    }

    public static void logWarning(String message) {
        log(ansiYellow + message, 1);
    }

    public static void logMessage(String message) {
        log(message, 2);
    }

    public static void print(String message) {
        log(message, -1);
    }

    public static void printWithLevel(String message, int level) {
        log(message, level);
    }

    public static void logMissing(boolean exists, String path) {
        if (!exists) {
            log(ansiRed + "missing: " + path, 1);
        }
    }

    public static void logEvent(String name, Object value, Color color) {
        log(name + ": " + value, 2);
    }

    /**
     * A desktop toast: shown as a log line.
     */
    public static void displayNative(String text) {
        log(ansiCyan + text, 2);
    }

    public static void setDebugValue(String name, Object value) {
        debugValues.put(name, value);
    }

    public static void consume(Object value) {
    }

    public static void consumeFloat(float value) {
    }

    public static boolean ansiEnabled() {
        return ansiOutput;
    }

    public static boolean usesStackOffset() {
        return false;
    }

    public static boolean isLogEnabled() {
        return isDebugMode();
    }

    public static boolean isTraceEnabled() {
        return false;
    }

    // ---------------------------------------------------------------- platform and modes

    public static boolean isDesktop() {
        return desktopBuild;
    }

    /**
     * Whether the screen is turned against the game's orientation (a landscape screen for a
     * portrait game, whose world is 720 wide when registry.isLandscape()), so the viewport takes
     * the two sizes swapped.
     */
    public static boolean isPortrait() {
        if (Gdx.graphics == null) {
            return false;
        }
        boolean wide = Gdx.graphics.getWidth() > Gdx.graphics.getHeight();
        return wide == Screen.registry.isLandscape();
    }

    /**
     * A touch device (the Android start): the screen manager reads its back key and its screen
     * keys; the desktop reads its own back key.
     */
    public static boolean hasTouch() {
        return !isDesktop();
    }

    /**
     * Whether the desktop debug input (GameState.desktopApp) exists.
     */
    public static boolean hasDesktopApp() {
        return GameState.desktopApp != null;
    }

    /**
     * Whether the desktop debug UI (GameState.basicUI) exists; while it is active, buttons
     * ignore clicks.
     */
    public static boolean hasBasicUI() {
        return GameState.basicUI != null;
    }

    public static boolean isTouchPressed() {
        return Gdx.input != null && Gdx.input.justTouched();
    }

    public static boolean isTouching() {
        return Gdx.input != null && Gdx.input.isTouched();
    }

    /** Whether the key went down since the last frame, so a held key counts once. */
    public static boolean isKeyJustPressed(int key) {
        return Gdx.input != null && Gdx.input.isKeyJustPressed(key);
    }

    /**
     * Debug mode of the build (GameBootstrap.isDebug); the player's debug setting is Config.debugSettings.
     */
    public static boolean isDebugMode() {
        return Screen.registry.isDebug();
    }


    public static boolean isDebugBuild() {
        return isDesktop();
    }

    public static boolean isEditMode() {
        return false;
    }

    public static boolean isTestMode() {
        return false;
    }

    /**
     * A missing table row exits the app in debug mode and is reported as non-fatal otherwise.
     */
    public static boolean isStrict() {
        return isDebugMode();
    }


    public static boolean isExtraItemEnabled() {
        return true;
    }

    public static float statusBarHeight() {
        return 0;
    }

    public static float navBarHeight() {
        return 0;
    }

    public static float bannerHeight() {
        return 100;
    }

    /** The inset at the top of the screen (status bar, notch) that layouts keep clear. */
    public static float getTopOffset() {
        return statusBarHeight();
    }

    public static float screenHeight() {
        return GameState.screenHeight;
    }

    public static Vector2 getScreenSize() {
        return new Vector2(GameState.screenWidth, GameState.screenHeight);
    }

    /**
     * The UI scale for the current screen against a reference ratio: 1 at that ratio (long side
     * over short side), below 1 on squarer screens.
     */
    public static float scaleFor(ScreenRatio ratio) {
        return Globals.screenAspectRatio / ratio.ratio();
    }

    public static Color accentColor() {
        return parseColor("ff6784");
    }

    // ---------------------------------------------------------------- time

    public static float deltaTime(GameTime.TimeOverride mode) {
        return GameTime.getDeltaTime(mode);
    }

    public static float clampDeltaTime(float raw, float max) {
        return Math.max(0, Math.min(raw, max));
    }

    public static void applyTimeScale(float scale) {
        GameTime.timeScale = scale;
        log("timeScale " + formatDecimal(scale, 2), 2);
    }

    public static float secondsSince(long nanoTime) {
        return (System.nanoTime() - nanoTime) / 1.0e9f;
    }

    // ---------------------------------------------------------------- per-frame queues

    static final List<BindingResult> pendingCallbacks = new ArrayList<>();

    static final List<BindingResult> updaters = new ArrayList<>();

    /**
     * Runs the callback once, at the next runFrameQueues, unless its component owner has been
     * removed by then.
     */
    public static void postCallback(BindingResult callback, Object owner) {
        if (owner instanceof app.ui3.Component) {
            app.ui3.Component component = (app.ui3.Component) owner;
            pendingCallbacks.add(() -> {
                if (component.isActive()) callback.run();
            });
        } else {
            pendingCallbacks.add(callback);
        }
    }

    /**
     * Runs the updater at the next runFrameQueues. The engine's tree walk registers every running
     * countdown again each frame, so an updater runs once per frame while its node lives.
     */
    public static void registerUpdater(BindingResult updater, Object owner) {
        updaters.add(updater);
    }

    /**
     * Runs every updater, then the callbacks posted so far (those posted meanwhile wait a frame).
     */
    public static void runFrameQueues() {
        List<BindingResult> ticking = new ArrayList<>(updaters);
        updaters.clear();
        for (BindingResult updater : ticking) {
            updater.run();
        }
        List<BindingResult> now = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (BindingResult callback : now) {
            callback.run();
        }
    }

    public static void invokeAction(BindingResult action, Object source) {
        action.run();
    }

    public static void trackButton(String name) {
        if (isDebugMode()) {
            log("button " + name, 2);
        }
    }

    // ---------------------------------------------------------------- components

    public static Object newInstance(Class type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + type.getName(), e);
        }
    }

    public static boolean isOfType(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    public static LoadingIndicator indicatorFor(Button button) {
        return LoadingIndicator.create(button);
    }

    public static <T> CollectionSerializer<T> listOf(Serializer<T> items) {
        return CollectionSerializer.listOf(items);
    }

    // ---------------------------------------------------------------- numbers

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public static float clampRange(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The largest scale, at most maxScale, at which a 100x100 tile fits a cell of the given size.
     */
    public static float fitScale(float width, float height, float maxScale) {
        return Math.min(maxScale, Math.min(width, height) / 100f);
    }

    public static int[] range(int count) {
        int[] values = new int[Math.max(0, count)];
        for (int i = 0; i < values.length; i++) {
            values[i] = i;
        }
        return values;
    }

    public static int computeProfit(int combo, int bonus) {
        return combo * bonus;
    }

    /**
     * Centre of cell (column,row) in a grid centred on the origin whose cells lie xPercent and
     * yPercent of a 100-unit tile apart.
     */
    public static Vector2 computeCellPosition(int column, float xPercent, int columns, int row, float yPercent, int rows) {
        float x = (column - (columns - 1) / 2f) * xPercent;
        float y = (row - (rows - 1) / 2f) * yPercent;
        return new Vector2(x, y);
    }

    /**
     * Position of item index in a row with the given spacing: centred when the count is known
     * (total > 0), otherwise counted from 0.
     */
    public static float spacedX(int index, float spacing, int total) {
        return total > 0 ? (index - (total - 1) / 2f) * spacing : index * spacing;
    }

    public static long roundValue(float value) {
        return Math.round(value);
    }

    public static long roundSignedValue(double value) {
        return Math.round(value);
    }

    public static float roundTo(float value, int decimals) {
        float factor = (float) Math.pow(10, decimals);
        return Math.round(value * factor) / factor;
    }

    public static float truncateTo(float value, int decimals) {
        float factor = (float) Math.pow(10, decimals);
        return (float) ((long) (value * factor)) / factor;
    }

    public static int toPercent(float fraction) {
        return (int) (fraction * 100);
    }

    public static String formatDecimal(float value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    public static String padNumber(int value, int width) {
        return padLeft(String.valueOf(value), width, '0');
    }

    static String padLeft(String text, int width, char fill) {
        StringBuilder out = new StringBuilder();
        for (int i = text.length(); i < width; i++) {
            out.append(fill);
        }
        return out + text;
    }

    public static String padRight(String text, int width, char fill) {
        StringBuilder out = new StringBuilder(text);
        while (out.length() < width) {
            out.append(fill);
        }
        return out.toString();
    }

    public static String repeat(String text, int count) {
        return count > 0 ? text.repeat(count) : "";
    }

    // ---------------------------------------------------------------- text

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean equalsText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isDifferent(String a, String b) {
        return !equalsText(a, b);
    }

    public static String sanitize(Object value) {
        return String.valueOf(value).replace('\n', ' ');
    }

    /**
     * Colour from "rrggbb" or "rrggbbaa" hex text.
     */
    public static Color parseColor(String hex) {
        return Color.valueOf(hex);
    }

    /**
     * Opens a mail to the support address through the platform.
     */
    public static class Mailer {
        public BindingResult mailTo(final String subject) {
            return new BindingResult() {
                @Override
                public void run() {
                    if (Gdx.net != null) {
                        Gdx.net.openURI("mailto:?subject=" + subject.replace(" ", "%20"));
                    }
                }
            };
        }
    }
}
