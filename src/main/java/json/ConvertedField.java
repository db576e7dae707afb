package json;

import app.components.ComponentHealth;
import app.property2.ValueBinding;
import com.badlogic.gdx.utils.JsonValue;
import json3.OptionalSerializer;

public abstract class ConvertedField<TMainClass, TValue> extends ValueBinding<TMainClass, TValue> {
    public OptionalSerializer<TValue> converter;

    @Override
    public void readInto(TMainClass source, JsonValue jsonData, TMainClass newData) {
        // A null read covers both a missing key and a value read as null; both take the default
        // branch.
        TValue dte2 = converter.read(jsonData, name);
        if (dte2 != null) {
            setValue(source, dte2);
        } else {
            // Missing in JSON: fall back to a round-tripped copy of the default value.
            setValue(source, converter.parse(converter.format((TValue) getValue(newData))));
        }
    }

    public ConvertedField(String name, OptionalSerializer<TValue> converter) {
        super(name);
        this.converter = converter;
    }

    @Override
    public void writeFrom(JsonValue jsonData, TMainClass newOb2, TMainClass sourc2) {
        // Writes only newOb2's value. sourc2 is not consulted, unlike the other field types.
        converter.write(jsonData, this.name, getValue(newOb2));
    }
    static {
        ComponentHealth.allValid();
    }
}
