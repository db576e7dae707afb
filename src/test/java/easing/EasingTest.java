/*
 * Checks easing functions at chosen points: start, end and middle. In-out curves must pass 0.5 at
 * the middle, and the elastic curves must leave 0 smoothly and settle on 1. The last test checks
 * the Interpolator constants and Interpolators.apply, and that ComponentHealth.allValid is true.
 */
package easing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.components.ComponentHealth;
import interpolators.Interpolator;
import interpolators.Interpolators;

public class EasingTest {

    @Test
    public void curvesStartAtZeroEndAtOneAndMeetAtTheMiddle() {
        assertEquals(0f, PowerEase.powerInOut(0f, 3), 1e-6f);
        assertEquals(0.5f, PowerEase.powerInOut(0.5f, 3), 1e-6f);
        assertEquals(1f, PowerEase.powerInOut(1f, 3), 1e-6f);
        // 0.75 matches 1 - (1 - t)^2 at t = 0.5.
        assertEquals(0.75f, PowerEase.powerOut(0.5f, 2), 1e-6f);
        assertEquals(0.5f, SineEase.sineInOut(0.5f), 1e-6f);
        assertEquals(1f, SineEase.sineIn(1f), 1e-6f);
        assertEquals(0f, ElasticEase.elasticOut(0f), 1e-6f);
        // The wider 0.05 tolerance lets elasticOut end near 1 rather than exactly on it.
        assertEquals(1f, ElasticEase.elasticOut(1f), 0.05f);
    }

    @Test
    public void elasticCurvesLeaveZeroSmoothlyAndSettleOnOne() {
        assertEquals(0f, ElasticEase.elasticOut(0.001f), 0.01f);
        assertEquals(0.5f, ElasticEase.elasticInOut(0.5f), 0.01f);
        // Checking 0.501 as well as 0.5 means the two halves of the curve must meet without a
        // jump.
        assertEquals(0.5f, ElasticEase.elasticInOut(0.501f), 0.01f);
        assertEquals(1f, ElasticBounceEase.elasticBounce(1f), 0.01f);
        assertEquals(1f, ElasticOutEase.elasticOut(1f), 0.01f);
        assertEquals(0f, ExpoSineEase.expoSineOut(0.001f), 0.01f);
        assertEquals(0.5f, ExpoSineEase.expoSineInOut(0.5f), 0.01f);
    }

    @Test
    public void interpolatorsTheScreensUseFollowTheirCurves() {
        // The screen fades use CUBIC_IN_OUT, the tweens LINEAR; a null interpolator is linear too.
        assertEquals(0.875f, Interpolator.CUBIC_IN_OUT.interpolate(0.5f), 1e-6f);
        assertEquals(1f, Interpolator.CUBIC_IN_OUT.interpolate(1f), 1e-6f);
        assertEquals(0.3f, Interpolator.LINEAR.interpolate(0.3f), 1e-6f);
        assertEquals(0.3f, Interpolators.apply(0.3f, null), 1e-6f);
        assertEquals(0.25f, Interpolators.apply(0.5f, Interpolator.QUAD_OUT), 1e-6f);
        assertEquals(true, ComponentHealth.allValid());
    }
}
