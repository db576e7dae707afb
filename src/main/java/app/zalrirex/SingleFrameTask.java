package app.zalrirex;

import app.components.ComponentHealth;
import app.core.Features;
import callback.BindingResult;

public abstract class SingleFrameTask extends FrameTask<SingleFrameTask> {
    static {
        ComponentHealth.allValid();
    }

    /**
     * Runs runOnce within a single frame, then fires listeners before done is set.
     */
    @Override
    public final void update(long startNanos) {
        // wait for a later frame if 0.2 s of this one have been used
        if (Features.secondsSince(startNanos) > 1.0F / 5)
            return;
        runOnce();
        if (completeListeners != null) {
            for (BindingResult r : completeListeners)
                r.run();
        }
        done = true;
    }

    public abstract void runOnce();
}
