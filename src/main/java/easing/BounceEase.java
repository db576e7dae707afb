package easing;

import app.components.ComponentHealth;

/**
 * Easing functions for bouncing.
 */
public class BounceEase {
    static {
        ComponentHealth.allValid();
    }

    /**
     * Segment widths and peak heights of the bounce. heights is read with the same index, so it
     * needs at least as many entries as widths. Both arrays are public and static, so an edit
     * changes every caller.
     */
    public static float[] widths = new float[] {.68f, .34f, .20f, .15f};
    public static float[] heights = new float[] {1, .26f, .11f, .03f};
    /**Rises linearly over the first half bounce, then continues with {@link #bounceOut(float)}.
     * @param x a float value x E {0, 1}, usually denoting the percent
     * @return the eased value*/
    public static float bounceSegment(float x) {
        // This part is linear from 0 at x = 0 to 1 at x = 0.34 (half of widths[0]), so x = 0.17
        // gives 0.5. bounceOut takes over at 1, which keeps the curve continuous.
        float shifted = x + widths[0] / 2.0f;
        float scaledDown = shifted / (widths[0] / 2.0f);
        if (shifted < widths[0]) return scaledDown - 1.0f;
        return bounceOut(x);
    }
    /**BounceOut formula
     * @param er a float value x E {0, 1}, usually denoting the percent
     * @return the eased value*/
    public static float bounceOut(float er) {
        if(er == 1.0f) return 1;
        else {
            // The input is shifted by half the first width, so er = 0 lands at the lowest point of
            // the first arc, which is 0.
            er += widths[0] / 2.0f;
            float width = 0.0f, height = 0.0f;
            for(int i = 0, len = widths.length; i < len; ++i) {
                width = widths[i];
                if(er <= width) {
                    height = heights[i];
                    break;
                } else
                er -= width;
            }
            // Each segment evaluates to 1 - 4·h·z·(1 - z). That is 1 at both ends of the segment
            // and 1 - h at its middle.
            float z = er / width;
            float scaled = 4.0f / width * height * z;
            return 1.0f - (scaled - z * scaled) * width;
        }
    }
    /**BounceIn formula
     * @param t a float value x E {0, 1}, usually denoting the percent
     * @return the eased value*/
    public static float bounceIn(float t) {
        return 1.0f - bounceOut(1.0f - t);
    }
    /**BounceInOut formula
     * @param er a float value x E {0, 1}, usually denoting the percent
     * @return the eased value*/
    public static float bounceInOut(float er) {
        if (er <= 0.5f) return (1.0f - bounceSegment(1.0f - er * 2.0f)) / 2.0f;
        else return bounceSegment(er * 2.0f - 1.0f) / 2.0f + 0.5f;
    }
}
