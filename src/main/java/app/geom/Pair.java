package app.geom;

/** Two neighbouring keyframes: the segment a time falls in. */
public class Pair {
    public CurveKeyframe first;
    public CurveKeyframe second;
}
