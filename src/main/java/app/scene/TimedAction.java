package app.scene;

import app.components.ComponentHealth;
import app.core.Features;
import app.ui3.Component;

/**
 * A stopwatch: while running, elapsed grows by the scaled frame time.
 */
public class TimedAction extends Component<TimedAction> {
    static {
        ComponentHealth.allValid();
    }

    public float elapsed;
    public boolean running;

    public TimedAction from(float elapsed) {
        this.elapsed = elapsed;
        return this;
    }

    public TimedAction resume() {
        running = true;
        return this;
    }

    public TimedAction pause() {
        running = false;
        return this;
    }

    @Override
    public void onUpdate() {
        if (running) {
            elapsed += Features.deltaTime(null);
        }
    }
}
