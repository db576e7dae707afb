/*
 * Base for screens whose font and data binding are built by subclasses. setUp must run before
 * getFont or getFontBinding return non-null values. A shared GameBootstrap is created once, when
 * the class loads.
 */
package ui;

import app.components.ComponentHealth;
import app.core.Globals;
import app.debug2.DebugPosition;
import app.game.GameBootstrap;
import app.game.GameGlobals;
import app.model.EntryBuilder;
import app.binding.DataBinding;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public abstract class Screen extends GameGlobals {
    public static GameBootstrap registry;

    public BitmapFont font;
    public DataBinding fontBinding;

    static {
        ComponentHealth.allValid();
        // The registry is a public static field, so all screens share one instance and outside
        // code can replace it.
        registry = new GameBootstrap();
    }

    /**
     * font is assigned before createFontBinding runs, so a createFontBinding override can read it.
     */
    public final void setUp() {
        font = createFont();
        fontBinding = createFontBinding();
    }

    public abstract BitmapFont createFont();
    public abstract DataBinding createFontBinding();

    public void onHide() {
        // do nothing by default
    }

    public BitmapFont getFont() {
        return font;
    }

    public DataBinding getFontBinding() {
        return fontBinding;
    }

    public void refreshDefaults() {
        // Resetting defaults clears the global progress tracker, writing "{}" to its preference
        // entry.
        Globals.progressTracker.clearValue();
    }

    public EntryBuilder newConfig() {
        return new EntryBuilder();
    }

    public DebugPosition getSide() {
        // Returns RIGHT unless a subclass overrides it.
        return DebugPosition.RIGHT;
    }

    /**
     * Null until setUp has run, the same as getFontBinding.
     */
    public DataBinding getDefaultFontBinding() {
        return getFontBinding();
    }
}
