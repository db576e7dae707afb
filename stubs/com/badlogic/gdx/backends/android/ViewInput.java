// Part of the stand-in for libGDX's Android backend: touches and keys on the game view reach the input
// processor the game sets, on the frame loop before the next render.
package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

class ViewInput extends MockInput implements View.OnTouchListener, View.OnKeyListener {

    private final Application app;
    private InputProcessor processor;
    private int x, y;
    private boolean touched, justTouched;
    private final java.util.Set<Integer> pressedKeys = new java.util.HashSet<>(), justPressedKeys = new java.util.HashSet<>();

    ViewInput(Application app) {
        this.app = app;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int pointer = event.getPointerId(index);
        // View pixels are scaled to the fixed screen size the graphics report.
        float scaleX = view.getWidth() > 0 ? FixedGraphics.WIDTH / (float) view.getWidth() : 1;
        float scaleY = view.getHeight() > 0 ? FixedGraphics.HEIGHT / (float) view.getHeight() : 1;
        int touchX = (int) (event.getX(index) * scaleX);
        int touchY = (int) (event.getY(index) * scaleY);
        app.postRunnable(() -> {
            x = touchX;
            y = touchY;
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                touched = justTouched = true;
                if (processor != null) processor.touchDown(touchX, touchY, pointer, 0);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                // Any pointer lifting clears touched, so with two fingers down, lifting one makes
                // isTouched false, unlike libGDX's Android input, which stays touched while any
                // pointer is down.
                touched = false;
                if (processor != null) processor.touchUp(touchX, touchY, pointer, 0);
            } else if (action == MotionEvent.ACTION_MOVE && processor != null) {
                // Only the pointer at the action index gets touchDragged, while libGDX's Android
                // input reports a drag for every pointer in a move event.
                processor.touchDragged(touchX, touchY, pointer);
            }
        });
        return true;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        app.postRunnable(() -> {
            if (down && pressedKeys.add(keyCode)) justPressedKeys.add(keyCode);
            if (!down) pressedKeys.remove(keyCode);
            if (processor != null) {
                if (down) processor.keyDown(keyCode);
                else processor.keyUp(keyCode);
            }
        });
        return true;
    }

    /** Called by the frame loop after each render. */
    void endFrame() {
        justTouched = false;
        justPressedKeys.clear();
    }

    @Override
    public boolean isKeyPressed(int key) {
        return pressedKeys.contains(key);
    }

    @Override
    public boolean isKeyJustPressed(int key) {
        return justPressedKeys.contains(key);
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return processor;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public boolean isTouched() {
        return touched;
    }

    @Override
    public boolean justTouched() {
        return justTouched;
    }
}
