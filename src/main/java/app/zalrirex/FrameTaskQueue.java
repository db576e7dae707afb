/*
 * Each onUpdate first uses up pendingFrames, then passes the previous tick's timestamp to the
 * sequence, so its steps stop once 0.2 s have passed since then. When the sequence reports done,
 * onLoaded runs and the queue stops. setOnLoaded plus startNow can re-arm a finished queue, which
 * fires the new callback on its next update.
 */
package app.zalrirex;

import app.components.ComponentHealth;
import app.core.Features;
import app.ui3.Component;
import callback.BindingResult;

/**
 * Runs tasks across frames with about 0.2 s of work per frame, then calls onLoaded once.
 */
public class FrameTaskQueue extends Component<FrameTaskQueue> {
    public FrameTaskSequence tasks = new FrameTaskSequence();
    public int pendingFrames;
    public BindingResult onLoaded;
    public long lastTickNanos;
    public boolean running;

    static {
        ComponentHealth.allValid();
    }

    public FrameTaskQueue addTask(FrameTask data) {
        // addStep clears the sequence's done flag, so tasks added after completion are processed
        // again.
        tasks.addStep(data);
        running = true;
        return this;
    }

    /**
     * For example, 2 makes the next two updates only restamp the time.
     */
    public FrameTaskQueue addPendingFrames(int frames) {
        pendingFrames += frames;
        return this;
    }

    public FrameTaskQueue startNow() {
        running = true;
        return this;
    }

    public FrameTaskQueue setOnLoaded(BindingResult onLoaded) {
        this.onLoaded = onLoaded;
        return this;
    }

    @Override
    public void onUpdate() {
        if (running) {
            if (pendingFrames > 0) {
                pendingFrames--;
                lastTickNanos = System.nanoTime();
                return;
            }
            // skip this frame if more than 0.2 s passed since the last tick
            if (Features.secondsSince(lastTickNanos) > 1.0F / 5) {
                lastTickNanos = System.nanoTime();
                return;
            }
            if (!tasks.done) {
                tasks.update(lastTickNanos);
                if (Features.secondsSince(lastTickNanos) > 1.0F / 5) {
                    lastTickNanos = System.nanoTime();
                    return;
                }
                lastTickNanos = System.nanoTime();
            } else {
                if (onLoaded != null) {
                    // onLoaded is cleared before the call so a callback runs once per arming, and
                    // a callback installed during run stays set.
                    BindingResult ol = onLoaded;
                    onLoaded = null;
                    ol.run();
                }
                running = false;
            }
        }
    }
}
