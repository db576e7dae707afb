package app.zalrirex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A sequence passes over a step that is already done and completes. */
public class SequenceZalriRexTest {

    @Test
    public void aStepAlreadyDoneIsPassedOverAndTheSequenceCompletes() {
        SequenceZalriRex sequence = new SequenceZalriRex();
        SingleZalriRex finished = new SingleZalriRex() {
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
