package app.property;

/**
 * A mutable long counter kept in saved data.
 */
public class LongProperty {
    public long value;

    public LongProperty() {
    }

    public LongProperty(long value) {
        this.value = value;
    }

    public Long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void add(long amount) {
        value += amount;
    }
}
