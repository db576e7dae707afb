/*
 * Holds the global frame timing in static fields. update is called once per frame with the raw
 * elapsed time. It sets unscaledDeltaTime and the deltaTime scaled by timeScale, and it advances
 * frameIndex cyclically from 0 to 59. getDeltaTime lets a caller choose the scaled value, the
 * unscaled value or the fixed 1/60 step.
 */
package game.util;

import app.components.ComponentHealth;
import app.core.Features;

public class GameTime {
    public static float deltaTime;
    public static float unscaledDeltaTime;
    /**
     * Set to 1 by the static initializer. A value of 0 freezes deltaTime while unscaledDeltaTime
     * keeps running.
     */
    public static float timeScale;
    public static int frameIndex;
    /**
     * While this is positive, each update uses the fixed step and counts down by one. At 0 or
     * below, the raw delta is used.
     */
    public static int frameCountdown;
    
    public GameTime() {
    }
    
    public static void update(float rawDeltaTime) {
        // While the countdown runs a fixed 1/60 step is used, otherwise the clamped raw delta
        if (frameCountdown > 0) {
            unscaledDeltaTime = 1.0f / 60.0f;
            deltaTime = 1.0f / 60.0f * timeScale;
            frameCountdown--;
        } else {
            unscaledDeltaTime = Features.clampDeltaTime(rawDeltaTime, 0.05f);
            deltaTime = timeScale * unscaledDeltaTime;
        }
        
        frameIndex++;
        // Wraps 59 back to 0, so frameIndex counts frames modulo 60. For example, 60 calls
        // starting from 0 return it to 0.
        if (frameIndex == 60) {
            frameIndex = 0;
        }
    }
    
    static {
        ComponentHealth.allValid();
        timeScale = 1.0f;
    }
    
    public static final float getDeltaTime(TimeOverride overrideMode) {
        // A null mode returns the scaled delta, and so does any constant not listed, through the
        // default branch.
        if (overrideMode == null) {
            return deltaTime;
        }
        switch (overrideMode) {
            case overrideTimeScale:
                return unscaledDeltaTime;
            case overrideTimeFrame:
                return 1.0f / 60.0f;
            default:
                return deltaTime;
        }
    }
    
    public enum TimeOverride {
        overrideTimeScale,
        overrideTimeFrame;
        
        static {
            ComponentHealth.allValid();
        }
    }
}
