package app.geom;

/**
 * A keyframe: at time, value x, entered with slope y and left with slope z.
 */
public class Quad {
    public float time;
    public float x;
    public float y;
    public float z;

    public Quad(float time, float x, float y, float z) {
        this.time = time;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
