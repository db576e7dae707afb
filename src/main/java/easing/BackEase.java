package easing;

import app.components.ComponentHealth;

/**Provides easing functions for Back easing */
public class BackEase {
    static {
        ComponentHealth.allValid();
    }

    /**
     * Shared by every caller; larger values overshoot further.
     */
    public static float overshootInOut = 3, overshoot = 2;
    /**BackOut formula
     * @param t a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @return the eased value*/
    public static float backOut(float t) {
        t -= 1.0f;
        // Gives 0 at t = 0 and 1 at t = 1, rising above 1 in between.
        return t * t * ((overshoot + 1.0f) * t + overshoot) + 1.0f;
    }
    /**BackIn formula
     * @param t a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @return the eased value*/
    public static float backIn(float t) {
        // With overshoot 2 this dips to about -0.13 at t = 4/9 before reaching 1.
        return t * t * ((overshoot + 1.0f) * t - overshoot);
    }
    /**BackInOut formula
     * @param t a float value x E {0.0f, 1.0f}, usually denoting the percent
     * @return the eased value*/
    public static float backInOut(float t) {
        if(t <= 0.5f) {
            t *= 2.0f;
            return t * t * ((overshootInOut + 1.0f) * t - overshootInOut) / 2.0f;
        }
        else {
            // Maps the second half onto [-1, 0]. This gives 0.5 at t = 0.5 and 1 at t = 1, so the
            // two halves join.
            t = (t - 1.0f) * 2.0f;
            return t * t * ((overshootInOut + 1.0f) * t + overshootInOut) / 2.0f + 1.0f;
        }
    }
}
