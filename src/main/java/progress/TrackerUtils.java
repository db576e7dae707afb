package progress;

import app.asset.PreferenceStore;
import app.components.ComponentHealth;
import app.game.GameGlobals;

public class TrackerUtils extends GameGlobals {
    static {
        ComponentHealth.allValid();
    }

    /**
     * Returns "{}" when nothing is stored under the key.
     */
    public static final String fillPlaceholder(String placeholder) {
        return PreferenceStore.get(placeholder, "{}");
    }

    public static final void writeLog(String placeholder, String message) {
        PreferenceStore.put(placeholder, message);
    }
}
