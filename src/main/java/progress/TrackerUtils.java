/*
 * Reads and writes tracker text in the preference store by key, returning "{}" when a key has no
 * stored value.
 */
package progress;

import app.asset.PreferenceStore;
import app.components.ComponentHealth;
import app.game.GameGlobals;

public class TrackerUtils extends GameGlobals {
    static {
        ComponentHealth.allValid();
    }

    public static final String readPreference(String key) {
        return PreferenceStore.get(key, "{}");
    }

    public static final void writePreference(String key, String value) {
        PreferenceStore.put(key, value);
    }
}
