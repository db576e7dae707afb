/*
 * Holds a bitmap font per key and falls back to the initial font when a key has no entry.
 */
package app.binding;

import app.components.ComponentHealth;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class DataBinding extends ValueHolder<BitmapFont> {

    static {
        ComponentHealth.allValid();
    }

    public DataBinding(BitmapFont initialValue) {
        super(initialValue);
    }
}
