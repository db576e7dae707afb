// Part of the stand-in for libGDX's Android backend: the graphics of a fixed portrait screen over the
// GL stand-in, timed by the main looper's clock.
package com.badlogic.gdx.backends.android;

import android.os.SystemClock;

import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

class FixedGraphics extends MockGraphics {
    static final int WIDTH = 720, HEIGHT = 1280;

    private final GL20 gl;
    private long lastFrame = -1;
    private float delta;

    FixedGraphics(GL20 gl) {
        this.gl = gl;
    }

    /** Called at the start of each frame. */
    void nextFrame() {
        long now = SystemClock.uptimeMillis();
        delta = lastFrame < 0 ? 0 : (now - lastFrame) / 1000f;
        lastFrame = now;
        incrementFrameId();
    }

    @Override
    public float getDeltaTime() {
        return delta;
    }

    @Override
    public int getFramesPerSecond() {
        return delta > 0 ? Math.round(1 / delta) : 60;
    }

    @Override
    public GL20 getGL20() {
        return gl;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public int getBackBufferWidth() {
        return WIDTH;
    }

    @Override
    public int getBackBufferHeight() {
        return HEIGHT;
    }

    @Override
    public float getPpiX() {
        return 320;
    }

    @Override
    public float getPpiY() {
        return 320;
    }

    @Override
    public GraphicsType getType() {
        return GraphicsType.AndroidGL;
    }
}
