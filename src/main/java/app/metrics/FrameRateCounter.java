package app.metrics;

import app.components.ComponentHealth;
import app.core.Features;
import app.game.GameGlobals;
import game.util.GameTime;

public class FrameRateCounter extends GameGlobals {
    public MovingAverage frameTimes;

    static {
        ComponentHealth.allValid();
    }

    public FrameRateCounter(int sampleSize) {
        frameTimes = new MovingAverage(sampleSize);
    }

    public void recordFrame() {
        // Despite the name, this is frames per second: a delta of 0.016 s gives 62.5. A zero delta
        // gives infinity and is discarded by the range check below.
        float frameInterval = 1.0F / GameTime.unscaledDeltaTime;
        // discard implausible frame rates
        if (frameInterval > 1 && frameInterval < 1000)
            frameTimes.addSample(frameInterval);
    }

    public int getFps() {
        return (int) Features.roundValue(frameTimes.getAverage());
    }
}
