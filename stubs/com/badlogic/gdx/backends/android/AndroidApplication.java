// Stand-in for libGDX's Android backend class com.badlogic.gdx.backends.android.AndroidApplication
// (gdx-backend-android is an AAR that needs a device's GL and native libraries). An Activity whose
// initializeForView sets up Gdx (fixed portrait graphics over a GL that draws nothing, input from the
// returned view, files from the assets, silent audio) and then runs the listener frame by frame on the
// main looper, with pause, resume and dispose following the activity's lifecycle.
package com.badlogic.gdx.backends.android;

import java.io.File;

import android.app.Activity;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.ObjectMap;

public class AndroidApplication extends Activity implements Application {

    /** Sixty frames a second of the main looper's clock, as a display's refresh gives them. */
    static final double FRAME_MILLIS = 1000.0 / 60;
    private double nextFrameAt;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private final Array<Runnable> runnables = new Array<>();
    private final Array<LifecycleListener> lifecycleListeners = new Array<>();
    private final ObjectMap<String, Preferences> preferences = new ObjectMap<>();
    private ApplicationListener listener;
    private FixedGraphics graphics;
    private ViewInput input;
    private AssetFiles files;
    private Audio audio;
    private Net net;
    private ApplicationLogger logger = new LogcatLogger();
    private int logLevel = LOG_INFO;
    private boolean created, paused, running;
    /**
     * Text is kept only in this field, so it never reaches or comes from the device clipboard,
     * unlike libGDX's Android backend, which goes through the system clipboard service.
     */
    private final Clipboard clipboard = new Clipboard() {
        private String contents;

        @Override
        public boolean hasContents() {
            return contents != null;
        }

        @Override
        public String getContents() {
            return contents;
        }

        @Override
        public void setContents(String contents) {
            this.contents = contents;
        }
    };

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        GdxNativesLoader.load();
        this.listener = listener;
        GL20 gl = GLStandIn.create();
        graphics = new FixedGraphics(gl);
        input = new ViewInput(this);
        files = new AssetFiles(this);
        audio = new MockAudio();
        net = new HeadlessNet(new HeadlessApplicationConfiguration());
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.audio = audio;
        Gdx.net = net;
        Gdx.gl = Gdx.gl20 = gl;

        View view = new View(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnTouchListener(input);
        view.setOnKeyListener(input);
        if (config.useWakelock) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (config.useImmersiveMode) view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        running = true;
        handler.post(frame);
        return view;
    }

    /**
     * Runs on the main looper, so create, render, the posted runnables and the lifecycle calls all
     * run on the UI thread here, unlike libGDX's Android backend, which calls them on its GL
     * render thread.
     */
    private void frame() {
        if (!running) return;
        graphics.nextFrame();
        if (!created) {
            created = true;
            listener.create();
            listener.resize(graphics.getWidth(), graphics.getHeight());
        }
        Array<Runnable> due;
        synchronized (runnables) {
            due = new Array<>(runnables);
            runnables.clear();
        }
        for (Runnable runnable : due) runnable.run();
        listener.render();
        input.endFrame();
        nextFrameAt = Math.max(nextFrameAt + FRAME_MILLIS, android.os.SystemClock.uptimeMillis());
        handler.postAtTime(frame, Math.round(nextFrameAt));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener == null) return;
        paused = true;
        running = false;
        handler.removeCallbacks(frame);
        if (created) {
            for (LifecycleListener l : lifecycleListeners) l.pause();
            listener.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null || !paused) return;
        paused = false;
        running = true;
        if (created) {
            for (LifecycleListener l : lifecycleListeners) l.resume();
            listener.resume();
        }
        handler.post(frame);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener == null) return;
        running = false;
        handler.removeCallbacks(frame);
        if (created) {
            for (LifecycleListener l : lifecycleListeners) l.dispose();
            listener.dispose();
        }
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    @Override
    public Net getNet() {
        return net;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) logger.log(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_INFO) logger.log(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) logger.error(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) logger.error(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) logger.debug(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_DEBUG) logger.debug(tag, message, exception);
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger logger) {
        this.logger = logger;
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return logger;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        return Debug.getNativeHeapAllocatedSize();
    }

    /** Kept as files in the app's own folder, one per name. */
    @Override
    public Preferences getPreferences(String name) {
        // libGDX's Android backend keeps preferences in Android's SharedPreferences; here each
        // name gets a HeadlessPreferences file instead, created on first use and then reused from
        // the map.
        Preferences prefs = preferences.get(name);
        if (prefs == null) {
            prefs = new HeadlessPreferences(new AssetFileHandle(files, new File(name), Files.FileType.Local));
            preferences.put(name, prefs);
        }
        return prefs;
    }

    @Override
    public Clipboard getClipboard() {
        return clipboard;
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public void exit() {
        runOnUiThread(this::finish);
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.removeValue(listener, true);
    }
}
