package app.property;

/**
 * A mutable float value (a level's timer, a countdown's elapsed time).
 */
public class FloatProperty {
    public float value;

    public FloatProperty() {
    }

    public FloatProperty(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void add(float amount) {
        value += amount;
    }

    public void subtract(float amount) {
        value -= amount;
    }
}
