package ui;

import app.components.ComponentHealth;
import app.core.Globals;
import app.debug2.DebugPosition;
import app.game.GameBootstrap;
import app.game.GameGlobals;
import app.model.EntryBuilder;
import app.binding.DataBinding;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Every subclass gets the same static registry, built once when this class first loads, after
 * ComponentHealth.init.
 */
public abstract class Screen extends GameGlobals {
    public static GameBootstrap registry;

    public BitmapFont state;
    public DataBinding store;

    static {
        ComponentHealth.allValid();
        registry = new GameBootstrap();
    }

    /**
     * state is assigned before createStore runs, so a createStore override can read it.
     */
    public final void setUp() {
        state = createState();
        store = createStore();
    }

    public abstract BitmapFont createState();
    public abstract DataBinding createStore();

    public void onHide() {
        // do nothing by default
    }

    public BitmapFont getState() {
        return state;
    }

    public DataBinding getStore() {
        return store;
    }

    public void refreshDefaults() {
        Globals.progressTracker.clearValue();
    }

    public EntryBuilder newConfig() {
        return new EntryBuilder();
    }

    public DebugPosition getSide() {
        return DebugPosition.RIGHT;
    }

    /**
     * Null until setUp has run, the same as getStore.
     */
    public DataBinding getDefaultStore() {
        return getStore();
    }
}
