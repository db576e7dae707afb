package app.metrics;

import app.components.ComponentHealth;
import app.core.Features;
import app.game.GameGlobals;
import game.util.GameTime;

public class FrameRateCounter extends GameGlobals {
    public MovingAverage fpsSamples;

    static {
        ComponentHealth.allValid();
    }

    public FrameRateCounter(int sampleSize) {
        fpsSamples = new MovingAverage(sampleSize);
    }

    public void recordFrame() {
        // A delta of 0.016 s gives 62.5. A zero delta
        // gives infinity and is discarded by the range check below.
        float framesPerSecond = 1.0F / GameTime.unscaledDeltaTime;
        // discard implausible frame rates
        if (framesPerSecond > 1 && framesPerSecond < 1000)
            fpsSamples.addSample(framesPerSecond);
    }

    public int getFps() {
        return (int) Features.roundValue(fpsSamples.getAverage());
    }
}
