/*
 * Samples a sorted list of Hermite keyframes and passes the result to an executor. applyTo calls
 * valueAt, which holds the first or last value outside the key range. Inside that range it uses
 * findSegment to pick the surrounding pair of keys and hermiteInterpolate to blend them.
 */
package animation;

import anim.timeline.AnimationPlayer;
import anim.track.Track;
import app.core.Features;
import app.geom.Pair;
import app.geom.CurveKeyframe;
import app.components.ComponentHealth;
import game.util.MathUtil;

/**
 * Keyframes must be sorted by ascending time. Each CurveKeyframe holds time, value, incoming tangent inSlope
 * and outgoing tangent outSlope.
 */
public class KeyframeTrack extends Track<CurveKeyframe> {

    static {
        ComponentHealth.allValid();
    }

    // Cubic Hermite interpolation between the two keyframes of the segment
    public static float hermiteInterpolate(float time, Pair segment) {
        // Slopes are per unit of time, so they are scaled by the segment length to fit the 0..1
        // parameter. For the enterScaleX segment from 0.3 to 0.5166667, a slope of 2.228903
        // becomes about 0.483.
        float timeDelta = segment.second.time - segment.first.time;
        float inverseLerp = MathUtil.inverseLerp(segment.first.time, segment.second.time, time);
        float startValue = segment.first.value;
        float startTangent = segment.first.outSlope * timeDelta;
        float endTangent = segment.second.inSlope * timeDelta;
        float endValue = segment.second.value;
        float squared = inverseLerp * inverseLerp;
        float cubed = squared * inverseLerp;

        // Hermite basis weights. At inverseLerp 0.5 they are startWeight 0.5, startTangentWeight
        // 0.125, endTangentWeight -0.125 and endWeight 0.5.
        float startTangentWeight = cubed - (2 * squared) + inverseLerp;
        // The four weights always sum to startWeight plus endWeight, which is 1, so a segment with
        // zero tangents blends the two values linearly in weight.
        float startWeight = (2 * cubed) - (3 * squared) + 1;
        float endTangentWeight = cubed - squared;
        float endWeight = (-2 * cubed) + (3 * squared);

        return startValue * startWeight + startTangent * startTangentWeight + endTangent * endTangentWeight + endValue * endWeight;
    }

    public final Pair findSegment(float time) {
        Pair keyframeSegment;
        CurveKeyframe prev = keyframes.first();
        // Returns the first key whose time is at least the requested time, paired with the key
        // before it. A time exactly on a key selects the segment that ends at that key.
        for(int i = 1; i < keyframes.size(); i++) {
            CurveKeyframe current = keyframes.get(i);
            if(!(current.time < time)) {
                keyframeSegment = new Pair();
                keyframeSegment.first = prev;
                keyframeSegment.second = current;
                return keyframeSegment;
            }
            prev = current;
        }


        // Reached only when no later key is at or past the time. valueAt never gets here, because
        // it already returns the last value for such times.
        keyframeSegment = new Pair();
        keyframeSegment.first = prev;
        keyframeSegment.second = keyframes.last();
        return keyframeSegment;
    }

    public KeyframeExecutor executor;

    public KeyframeTrack(CurveKeyframe... keyframes) {
        super();
        this.keyframes.addAll(keyframes);
    }

    public KeyframeTrack setExecutor(KeyframeExecutor executor) {
        this.executor = executor;
        return this;
    }

    @Override
    public void applyTo(AnimationPlayer player, float fraction) {
        // Without an executor the sample is not computed; only a log line is written.
        if(executor != null) {
            executor.execute(player, valueAt(fraction));
        } else {
            Features.log("No animationExecutor");
        }
    }

    public final float valueAt(float fraction) {
        if(keyframes == null) {
            Features.log("null");
            return 0f;
        } else if(keyframes.size() == 0) {
            Features.log("size == 0");
            return 0f;
        } else if(keyframes.size() == 1) {
            return keyframes.first().value;
        } else if(fraction <= keyframes.first().time) {
            return keyframes.first().value;
        } else if(fraction >= keyframes.last().time) {
            return keyframes.last().value;
        } else {
            Pair segment = findSegment(fraction);

            return hermiteInterpolate(fraction, segment);
        }
    }
}
