/*
 * A stopwatch component: each update adds the frame time from Features.deltaTime to elapsed while
 * running is set. from sets the starting value; resume and pause toggle counting and return this
 * for chaining.
 */
package app.scene;

import app.components.ComponentHealth;
import app.core.Features;
import app.ui3.Component;

/**
 * A stopwatch: while running, elapsed grows by the scaled frame time.
 */
public class Stopwatch extends Component<Stopwatch> {
    static {
        ComponentHealth.allValid();
    }

    public float elapsed;
    public boolean running;

    public Stopwatch from(float elapsed) {
        this.elapsed = elapsed;
        return this;
    }

    public Stopwatch resume() {
        running = true;
        return this;
    }

    public Stopwatch pause() {
        running = false;
        return this;
    }

    @Override
    public void onUpdate() {
        // While paused, elapsed holds its value, so a later resume goes on counting from that
        // total.
        if (running) {
            elapsed += Features.deltaTime(null);
        }
    }
}
