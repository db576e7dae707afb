/*
 * Holds seven two-track animation clips, each built in the constructor from fixed Hermite
 * keyframes and kept in public fields for other code to play. For every clip but shake, the X
 * track gets the executor field translateY and the Y track gets translateZ from
 * TextStyles.defaultExecutors. Shake gets scaleX and scaleY instead. In ExecutorSet those fields
 * set node width, node height and the first image's X and Y scale. Each track is assigned before
 * the clip that reads it, and shake before the transition map, so no constructor receives a null
 * track.
 */
package animation;

import anim.timeline.TransitionMap;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.geom.CurveKeyframe;
import app.components.ComponentHealth;
import scene.AnimationClip;

/**
 * Builds the preset animations, each an X and a Y KeyframeTrack wrapped in a AnimationClip.
 * TextStyles.defaultExecutors must be set before construction, or the field access throws
 * NullPointerException.
 */
public class AnimationCurves extends GameGlobals {

    static {
        // Runs once when the class is initialized, before the first constructor call.
        ComponentHealth.allValid();
    }

    /**
     * Like every track and clip field here, assigned only in the constructor and public, so
     * callers read them after construction.
     */
    public KeyframeTrack
            enterScaleX, enterScaleY;
    public AnimationClip
            enterScale;

    public KeyframeTrack
            exitScaleX, exitScaleY;
    public AnimationClip
            exitScale;

    public KeyframeTrack
            enterMoveX, enterMoveY;
    public AnimationClip
            enterMove;

    public KeyframeTrack
            pulseX, pulseY;
    public AnimationClip
            pulse;

    public KeyframeTrack
            shakeX, shakeY;
    public AnimationClip
            shake;

    public KeyframeTrack
            wobbleX, wobbleY;
    public AnimationClip
            wobble;

    public KeyframeTrack
            dropX, dropY;
    public AnimationClip
            drop;

    /** A tile's action: the shake clip, played once when the tile's power-up fires. */
    public TransitionMap transitions;

    /**
     * Each call builds new tracks and clips, so two instances share no track objects.
     */
    public AnimationCurves() {
        // CurveKeyframe arguments are time, value, inSlope and outSlope. Every keyframe here gives
        // equal in and out slopes, so the curve stays smooth through each key. The first key sits
        // at 0.08333334, so valueAt returns 0 for any fraction up to that time. The value then
        // rises to 1.156969 at 0.3 and settles on 1 at 0.6666667.
        enterScaleX = new KeyframeTrack(new CurveKeyframe(0.08333334f, 0f, 5.339857f, 5.339857f),new CurveKeyframe(0.3f, 1.156969f, 2.228903f, 2.228903f),new CurveKeyframe(0.5166667f, 0.9658579f, -0.3272186f, -0.3272186f),new CurveKeyframe(0.6666667f, 1f, 0.2276138f, 0.2276138f)).setExecutor(TextStyles.defaultExecutors.translateY);
        enterScaleY = new KeyframeTrack(new CurveKeyframe(0.08333334f, 0f, 4.846154f, 4.846154f),new CurveKeyframe(0.3f, 1.05f, 2.451794f, 2.451794f),new CurveKeyframe(0.5166667f, 1.062444f, -0.1794296f, -0.1794296f),new CurveKeyframe(0.6666667f, 1f, -0.4162931f, -0.4162931f)).setExecutor(TextStyles.defaultExecutors.translateZ);
        // The clip length 0.6666667 matches the last key of both tracks, so the clip ends on value
        // 1 in X and Y.
        enterScale = new scene.AnimationClip(0.6666667f, enterScaleX, enterScaleY);

        // The last keyframe time, 2.5, equals the first AnimationClip argument below. The other clips
        // follow the same pattern except drop.
        exitScaleX = new KeyframeTrack(new CurveKeyframe(0f, 1f, 0.2205882f, 0.2205882f),new CurveKeyframe(0.2833333f, 1.0625f, -0.01470587f, -0.01470587f),new CurveKeyframe(0.5333334f, 1f, -0.08750002f, -0.08750002f),new CurveKeyframe(0.8666667f, 1.025f, -0.001973685f, -0.001973685f),new CurveKeyframe(1.183333f, 1f, -0.04526446f, -0.04526446f),new CurveKeyframe(1.55f, 0.9957534f, -0.0008908939f, -0.0008908939f),new CurveKeyframe(1.983333f, 1f, 0.004899914f, 0.004899914f),new CurveKeyframe(2.5f, 1f, 0f, 0f)).setExecutor(TextStyles.defaultExecutors.translateY);
        exitScaleY = new KeyframeTrack(new CurveKeyframe(0f, 1f, -0.2647052f, -0.2647052f),new CurveKeyframe(0.2833333f, 0.9250002f, 0.06295891f, 0.06295891f),new CurveKeyframe(0.5333334f, 1.022656f, 0.1186124f, 0.1186124f),new CurveKeyframe(0.8666667f, 0.9715232f, -0.01917532f, -0.01917532f),new CurveKeyframe(1.183333f, 1.007955f, 0.008831784f, 0.008831784f),new CurveKeyframe(1.55f, 0.9722475f, -0.01666988f, -0.01666988f),new CurveKeyframe(1.983333f, 1f, 0.03202213f, 0.03202213f),new CurveKeyframe(2.5f, 1f, 0f, 0f)).setExecutor(TextStyles.defaultExecutors.translateZ);
        // This is the only clip here on which setLooping() is called.
        exitScale = new scene.AnimationClip(2.5f, exitScaleX, exitScaleY).setLooping();

        // Both tracks start and end at 1, but they swing in opposite directions between. For
        // example, at 0.1833333 X is 1.193905 while Y is 0.7978123, and the final keys have zero
        // slopes.
        enterMoveX = new KeyframeTrack(new CurveKeyframe(0f, 1f, 1.057664f, 1.057664f),new CurveKeyframe(0.1833333f, 1.193905f, -0.409332f, -0.409332f),new CurveKeyframe(0.3f, 0.9750001f, -0.7506642f, -0.7506642f),new CurveKeyframe(0.4333333f, 1.025f, 0.09374969f, 0.09374969f),new CurveKeyframe(0.5666667f, 1f, -0.09374992f, -0.09374992f),new CurveKeyframe(0.7333333f, 1f, 0f, 0f)).setExecutor(TextStyles.defaultExecutors.translateY);
        enterMoveY = new KeyframeTrack(new CurveKeyframe(0f, 1f, -1.102842f, -1.102842f),new CurveKeyframe(0.1833333f, 0.7978123f, 0.8066132f, 0.8066132f),new CurveKeyframe(0.3f, 1.114687f, 0.7404578f, 0.7404578f),new CurveKeyframe(0.4333333f, 0.9499999f, -0.4300761f, -0.4300761f),new CurveKeyframe(0.5666667f, 1f, 0.1875003f, 0.1875003f),new CurveKeyframe(0.7333333f, 1f, 0f, 0f)).setExecutor(TextStyles.defaultExecutors.translateZ);
        enterMove = new scene.AnimationClip(0.7333333f, enterMoveX, enterMoveY);

        // The final slope of -0.3374997 never takes effect, because valueAt returns the last value
        // for any fraction at or past 0.5333334.
        pulseX = new KeyframeTrack(new CurveKeyframe(0f, 1f, 0.3785178f, 0.3785178f),new CurveKeyframe(0.1333333f, 1.050469f, -0.02703701f, -0.02703701f),new CurveKeyframe(0.25f, 1f, -0.02645226f, -0.02645226f),new CurveKeyframe(0.3833333f, 1.050625f, 0.02109379f, 0.02109379f),new CurveKeyframe(0.5333334f, 1f, -0.3374997f, -0.3374997f)).setExecutor(TextStyles.defaultExecutors.translateY);
        pulseY = new KeyframeTrack(new CurveKeyframe(0f, 1f, -1.003123f, -1.003123f),new CurveKeyframe(0.1333333f, 0.8662503f, 0.1787944f, 0.1787944f),new CurveKeyframe(0.25f, 1.025f, 0.4471537f, 0.4471537f),new CurveKeyframe(0.3833333f, 0.9628127f, -0.1092447f, -0.1092447f),new CurveKeyframe(0.5333334f, 1f, 0.2479151f, 0.2479151f)).setExecutor(TextStyles.defaultExecutors.translateZ);
        pulse = new scene.AnimationClip(0.5333334f, pulseX, pulseY);

        // Same keyframe numbers as pulseX and pulseY; only the executors differ, so shake scales
        // the first image instead of resizing the node.
        shakeX = new KeyframeTrack(new CurveKeyframe(0f, 1f, 0.3785178f, 0.3785178f),new CurveKeyframe(0.1333333f, 1.050469f, -0.02703701f, -0.02703701f),new CurveKeyframe(0.25f, 1f, -0.02645226f, -0.02645226f),new CurveKeyframe(0.3833333f, 1.050625f, 0.02109379f, 0.02109379f),new CurveKeyframe(0.5333334f, 1f, -0.3374997f, -0.3374997f)).setExecutor(TextStyles.defaultExecutors.scaleX);
        shakeY = new KeyframeTrack(new CurveKeyframe(0f, 1f, -1.003123f, -1.003123f),new CurveKeyframe(0.1333333f, 0.8662503f, 0.1787944f, 0.1787944f),new CurveKeyframe(0.25f, 1.025f, 0.4471537f, 0.4471537f),new CurveKeyframe(0.3833333f, 0.9628127f, -0.1092447f, -0.1092447f),new CurveKeyframe(0.5333334f, 1f, 0.2479151f, 0.2479151f)).setExecutor(TextStyles.defaultExecutors.scaleY);
        shake = new scene.AnimationClip(0.5333334f, shakeX, shakeY);

        // Starts at 0.01 rather than 0 and rises steeply, with slopes 6.403514 and 5.849998, to
        // near 1 by 0.15.
        wobbleX = new KeyframeTrack(new CurveKeyframe(0f, 0.01f, 6.403514f, 6.403514f),new CurveKeyframe(0.15f, 0.9705272f, 3.158496f, 3.158496f),new CurveKeyframe(0.25f, 0.961875f, 0.1854891f, 0.1854891f),new CurveKeyframe(0.3333333f, 1f, 0.2896849f, 0.2896849f),new CurveKeyframe(0.4333333f, 1.012187f, 0.01523376f, 0.01523376f),new CurveKeyframe(0.5666667f, 1f, -0.09140254f, -0.09140254f)).setExecutor(TextStyles.defaultExecutors.translateY);
        wobbleY = new KeyframeTrack(new CurveKeyframe(0f, 0.01f, 5.849998f, 5.849998f),new CurveKeyframe(0.15f, 0.8874997f, 3.472952f, 3.472952f),new CurveKeyframe(0.25f, 0.9970902f, 0.5654114f, 0.5654114f),new CurveKeyframe(0.3333333f, 1f, 0.01745868f, 0.01745868f),new CurveKeyframe(0.4333333f, 1f, 0f, 0f),new CurveKeyframe(0.5666667f, 1f, 0f, 0f)).setExecutor(TextStyles.defaultExecutors.translateZ);
        wobble = new scene.AnimationClip(0.5666667f, wobbleX, wobbleY);

        // Falls from 1 to 0 by 0.3333333, passing 0.2863837 in X and 0.4406813 in Y at 0.25.
        dropX = new KeyframeTrack(new CurveKeyframe(0f, 1f, 1.013794f, 1.013794f),new CurveKeyframe(0.1166667f, 1.118276f, -2.612699f, -2.612699f),new CurveKeyframe(0.25f, 0.2863837f, -4.837898f, -4.837898f),new CurveKeyframe(0.3333333f, 0f, -3.436604f, -3.436604f)).setExecutor(TextStyles.defaultExecutors.translateY);
        dropY = new KeyframeTrack(new CurveKeyframe(0f, 1f, 0.1009195f, 0.1009195f),new CurveKeyframe(0.1166667f, 1.011774f, -2.091138f, -2.091138f),new CurveKeyframe(0.25f, 0.4406813f, -4.785685f, -4.785685f),new CurveKeyframe(0.3333333f, 0f, -5.288175f, -5.288175f)).setExecutor(TextStyles.defaultExecutors.translateZ);
        // The first AnimationClip argument, 0.5666667, exceeds the last keyframe at 0.3333333. For the
        // remainder, valueAt holds the final value 0.
        drop = new scene.AnimationClip(0.5666667f, dropX, dropY);

        // Must follow the shake assignment; placed earlier, it would receive null, because the
        // field is still unset then.
        transitions = new TransitionMap(shake);
    }
}
