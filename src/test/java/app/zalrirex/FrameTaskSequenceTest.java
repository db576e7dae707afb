package app.zalrirex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A sequence passes over a step that is already done and completes. */
public class FrameTaskSequenceTest {

    @Test
    public void aStepAlreadyDoneIsPassedOverAndTheSequenceCompletes() {
        FrameTaskSequence sequence = new FrameTaskSequence();
        SingleFrameTask finished = new SingleFrameTask() {
            @Override
            public void runOnce() {
            }
        };
        finished.done = true;
        sequence.addStep(finished);
        sequence.update(System.nanoTime());
        assertTrue(sequence.done);
    }
}
