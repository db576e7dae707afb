package json;

import app.components.ComponentHealth;
import app.property2.ValueBinding;
import com.badlogic.gdx.utils.JsonValue;
import json3.CommonSerializers;

public abstract class FloatField<TMainClass> extends ValueBinding<TMainClass, Float> {
    public FloatField(String name) {
        super(name);
    }

    @Override
    public void readInto(TMainClass source, JsonValue jsonData, TMainClass newData) {
        // Reads key name into source. When the key is missing, newData's value is the fallback.
        setValue(source, (Float) CommonSerializers.floatSerializer.read(jsonData, this.name, (Float) getValue(newData)));
    }

    @Override
    public void writeFrom(JsonValue jsonData, TMainClass sourc2, TMainClass newOb2) {
        // Writes sourc2's value, passing newOb2's value alongside to the serializer.
        CommonSerializers.floatSerializer.write(jsonData, this.name, (Float) getValue(sourc2), (Float) getValue(newOb2));
    }
    static {
        ComponentHealth.allValid();
    }
}
