package app.property;

/**
 * A mutable int counter kept in saved data (item counts, coins, stars).
 */
public class IntProperty {
    public int value;

    public IntProperty() {
    }

    public IntProperty(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void add(int amount) {
        value += amount;
    }

    public void subtract(int amount) {
        value -= amount;
    }
}
