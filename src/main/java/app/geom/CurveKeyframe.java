package app.geom;

/**
 * A keyframe: at time, the value, entered with slope inSlope and left with slope outSlope.
 */
public class CurveKeyframe {
    public float time;
    public float value;
    public float inSlope;
    public float outSlope;

    public CurveKeyframe(float time, float value, float inSlope, float outSlope) {
        this.time = time;
        this.value = value;
        this.inSlope = inSlope;
        this.outSlope = outSlope;
    }
}
