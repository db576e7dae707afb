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
    public void readInto(TMainClass source, JsonValue jsonData, TMainClass newData) {
        // Reads key name into source. When the key is missing, newData's value is the fallback.
        setValue(source, (Double) CommonSerializers.doubleSerializer.read(jsonData, this.name, (Double) getValue(newData)));
    }

    @Override
    public void writeFrom(JsonValue jsonData, TMainClass sourc2, TMainClass newOb2) {
        // Writes sourc2's value, passing newOb2's value alongside to the serializer.
        CommonSerializers.doubleSerializer.write(jsonData, this.name, (Double) getValue(sourc2), (Double) getValue(newOb2));
    }
    static {
        ComponentHealth.allValid();
    }
}
