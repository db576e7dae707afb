package app.scene4;

import app.components.ComponentHealth;
import app.core.Features;
import app.ui3.Component;

import java.util.HashMap;
import java.util.Map;

/**
 * The session component: named trackers, and a flag that a committed session waits to be saved
 * (Globals.showPendingInterstitial consumes it).
 */
public class SessionStore extends Component<SessionStore> {
    static {
        ComponentHealth.allValid();
    }

    public final Map<String, Object> trackers = new HashMap<>();
    public boolean pendingSave;

    /** The tracker of that name, created on first request. */
    public Object getTracker(String name, Class<?> type) {
        Object tracker = trackers.get(name);
        if (tracker == null) {
            tracker = Features.newInstance(type);
            trackers.put(name, tracker);
        }
        return tracker;
    }

    public void commit() {
        pendingSave = true;
    }

    public boolean hasPendingSave() {
        return pendingSave;
    }

    public void clearPendingSave() {
        pendingSave = false;
    }
}
