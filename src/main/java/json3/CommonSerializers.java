/*
 * Holds one shared serializer for each basic JSON field type (boolean, double, float, int, long
 * and string), plus a shared EnumSerializer. The boolean and numeric serializers compare unboxed
 * values in differs, so both arguments must be non-null.
 */
package json3;

import com.badlogic.gdx.utils.JsonValue;

import app.components.ComponentHealth;
import app.core.Features;
import app.game.GameGlobals;

public abstract class CommonSerializers extends GameGlobals {

    static {
        ComponentHealth.allValid();
    }

    public static final FieldSerializer<Boolean> booleanSerializer = new FieldSerializer<Boolean>(JsonValue.ValueType.booleanValue) {
        @Override
        public boolean differs(Boolean a, Boolean b) {
            return a.booleanValue() != b.booleanValue();
        }

        @Override
        public Boolean read(JsonValue jsonValue) {
            return jsonValue.asBoolean();
        }

        @Override
        public void write(JsonValue jsonValue, Boolean a) {
            jsonValue.set(a);
        }
    };

    public static final FieldSerializer<Double> doubleSerializer = new FieldSerializer<Double>(JsonValue.ValueType.doubleValue) {
        @Override
        public boolean differs(Double a, Double b) {
            // Uses primitive !=, so two NaN values count as different while 0.0 and -0.0 count as
            // equal.
            return a.doubleValue() != b.doubleValue();
        }

        @Override
        public Double read(JsonValue jsonValue) {
            return jsonValue.asDouble();
        }

        @Override
        public void write(JsonValue jsonValue, Double a) {
            // Calls the libGDX set overload that takes a number and a string, passing null for the
            // string.
            jsonValue.set(a, null);
        }
    };

    public static final EnumSerializer enumSerializer = new EnumSerializer();

    /**
     * Shares the doubleValue type with doubleSerializer. write widens the float to double, so 0.1f
     * is stored as 0.10000000149011612, and asFloat narrows it back to 0.1f on read.
     */
    public static final FieldSerializer<Float> floatSerializer = new FieldSerializer<Float>(JsonValue.ValueType.doubleValue) {
        @Override
        public boolean differs(Float a, Float b) {
            return a.floatValue() != b.floatValue();
        }

        @Override
        public Float read(JsonValue jsonValue) {
            return jsonValue.asFloat();
        }

        @Override
        public void write(JsonValue jsonValue, Float a) {
            jsonValue.set(a, null);
        }
    };

    /**
     * Tagged longValue like longSerializer, because the unboxed int is widened to long and selects
     * the set(long, String) overload.
     */
    public static final FieldSerializer<Integer> intSerializer = new FieldSerializer<Integer>(JsonValue.ValueType.longValue) {

        @Override
        public boolean differs(Integer a, Integer b) {
            return a.intValue() != b.intValue();
        }

        @Override
        public Integer read(JsonValue jsonValue) {
            return jsonValue.asInt();
        }

        @Override
        public void write(JsonValue jsonValue, Integer a) {
            jsonValue.set(a, null);
        }
    };

    public static final FieldSerializer<Long> longSerializer = new FieldSerializer<Long>(JsonValue.ValueType.longValue) {
        @Override
        public boolean differs(Long a, Long b) {
            return a.longValue() != b.longValue();
        }

        @Override
        public Long read(JsonValue jsonValue) {
            return jsonValue.asLong();
        }

        @Override
        public void write(JsonValue jsonValue, Long a) {
            jsonValue.set(a, null);
        }
    };

    public static final FieldSerializer<String> stringSerializer = new FieldSerializer<String>(JsonValue.ValueType.stringValue) {
        @Override
        public boolean differs(String a, String b) {
            // Unlike the other serializers here, this one compares through Features.equalsText
            // rather than by unboxing.
            return !Features.equalsText(a, b);
        }

        @Override
        public String read(JsonValue jsonValue) {

            return jsonValue.asString();
        }

        @Override
        public void write(JsonValue jsonValue, String a) {
            jsonValue.set(a);
        }
    };
}
