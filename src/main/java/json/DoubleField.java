package json;

import app.components.ComponentHealth;
import app.property2.ValueBinding;
import com.badlogic.gdx.utils.JsonValue;
import json3.CommonSerializers;

public abstract class DoubleField<TMainClass> extends ValueBinding<TMainClass, Double> {
    public DoubleField(String name) {
        super(name);
    }

    @Override
    public void readInto(TMainClass target, JsonValue jsonData, TMainClass defaults) {
        // Reads key name into target. When the key is missing, the defaults' value is the fallback.
        setValue(target, CommonSerializers.doubleSerializer.read(jsonData, this.name, getValue(defaults)));
    }

    @Override
    public void writeFrom(JsonValue jsonData, TMainClass source, TMainClass defaults) {
        // Writes source's value, passing the defaults' value alongside to the serializer.
        CommonSerializers.doubleSerializer.write(jsonData, this.name, getValue(source), getValue(defaults));
    }
    static {
        ComponentHealth.allValid();
    }
}
