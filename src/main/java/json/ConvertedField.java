package json;

import app.components.ComponentHealth;
import app.property2.ValueBinding;
import com.badlogic.gdx.utils.JsonValue;
import json3.OptionalSerializer;

public abstract class ConvertedField<TMainClass, TValue> extends ValueBinding<TMainClass, TValue> {
    public OptionalSerializer<TValue> converter;

    @Override
    public void readInto(TMainClass target, JsonValue jsonData, TMainClass defaults) {
        // A null read covers both a missing key and a value read as null; both take the default
        // branch.
        TValue value = converter.read(jsonData, name);
        if (value != null) {
            setValue(target, value);
        } else {
            // Missing in JSON: fall back to a round-tripped copy of the default value.
            setValue(target, converter.parse(converter.format(getValue(defaults))));
        }
    }

    public ConvertedField(String name, OptionalSerializer<TValue> converter) {
        super(name);
        this.converter = converter;
    }

    @Override
    public void writeFrom(JsonValue jsonData, TMainClass source, TMainClass defaults) {
        // Writes only source's value. defaults is not consulted, unlike the other field types.
        converter.write(jsonData, this.name, getValue(source));
    }
    static {
        ComponentHealth.allValid();
    }
}
