/*
 * Wraps a millisecond count, which serializers read and write as the field named period, and
 * splits it into hours, minutes and seconds for display.
 */
package app.time;

import app.collections.PrintList;
import app.components.ComponentHealth;
import json.LongField;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;

/**
 * A length of time in milliseconds.
 */
public class Duration {

    static {
        ComponentHealth.allValid();
    }

    /**
     * Declares one long field, period, whose getter and setter go through the static accessors, so
     * serialization touches only millis.
     */
    public static final FieldSerializer<Duration> PROPERTY = new FieldSerializer<Duration>(Duration.class) {

        @Override
        public void declareFields(PrintList<FieldBinding<Duration>> fields) {
            fields.add(new LongField<Duration>("period") {
                @Override
                public Long getValue(Duration instance) {
                    return Duration.getMillis(instance);
                }

                @Override
                public void setValue(Duration instance, Long value) {
                    Duration.setMillis(instance, value);
                }
            });

        }
    };

    public long millis;

    public static long getMillis(Duration duration) {
        return duration.millis;
    }

    public static void setMillis(Duration duration, long value) {
        duration.millis = value;
    }

    public Duration(long milliseconds) {
        this.withMillis(milliseconds);
    }

    public Duration() {
    }

    /**
     * Left-pads values below ten with one zero, so 5 becomes 05 while 42 stays 42.
     */
    public final String pad(int i) {
        return (i < 10 ? "0" : "") + i;
    }

    public Duration withMillis(long milliseconds) {
        this.millis = milliseconds;
        return this;
    }

    public int getHours() {
        // Hours wrap at 24, so 90000000 ms, which is 25 hours, gives 1 and the whole days are
        // dropped.
        return (int) (millis / (60 * 60 * 1000)) % 24;
    }

    public long getMillis() {
        return this.millis;
    }

    public int getMinutes() {
        return (int) (millis / (1000 * 60)) % 60;
    }

    public int getSeconds() {
        return (int) (millis / 1000) % 60;
    }

    public float getTotalSeconds() {
        // Dividing in float keeps the fraction, so 1500 ms gives 1.5 rather than 1.
        return ((float) getMillis()) / 1000;
    }

    @Override
    public String toString() {
        // Produces H:MM:SS with unpadded hours, so 3723000 ms gives 1:02:03.
        return getHours() + ":" + pad(getMinutes()) + ":" + pad(getSeconds());
    }
}
