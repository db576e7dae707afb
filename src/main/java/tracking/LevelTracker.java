package tracking;

import app.components.ComponentHealth;

/**
 * The session's "Level" tracker (GameState.progressManager.getTracker): counts the levels started
 * in this session.
 */
public class LevelTracker {

    static {
        ComponentHealth.allValid();
    }

    public int started;

    public void start() {
        started++;
    }
}
