package app.zalrirex;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import callback.BindingResult;

/**
 * Runs its steps in order under one shared time budget. An empty list completes on the first
 * update.
 */
public class FrameTaskSequence extends FrameTask<FrameTaskSequence> {
    public int stepIndex = 0;
    public PrintList<FrameTask> steps = new PrintList<>();

    static {
        ComponentHealth.allValid();
    }

    @Override
    public void update(long startNanos) {
        if (!done) {
            while (true) {
                // stop once 0.2 s of this frame have been used
                if (Features.secondsSince(startNanos) > 1.0F / 5)
                    return;
                if (stepIndex == steps.size()) {
                    complete();
                    return;
                }

                FrameTask step = steps.get(stepIndex);
                if (!step.done) {
                    step.update(startNanos);
                }
                // Advances only when the current step reports done, a step already done at once;
                // completing the last step ends the sequence at once.
                if (step.done && ++stepIndex == steps.size()) {
                    complete();
                    return;
                }
            }
        }
    }

    public void addStep(FrameTask data) {
        steps.add(data);
        // Adding a step reopens a finished sequence so the new step runs.
        done = false;
    }

    /**
     * Listeners run before done is set.
     */
    public final void complete() {
        if (completeListeners != null) {
            for (BindingResult r : completeListeners)
                r.run();
        }
        done = true;
    }
}
