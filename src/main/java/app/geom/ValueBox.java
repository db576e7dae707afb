package app.geom;

/**
 * A keyframe that holds a value from a point in clip time on.
 */
public class ValueBox<T> {
    public float time;

    public T value;

    public ValueBox(float time, T value) {
        this.time = time;
        this.value = value;
    }
}
