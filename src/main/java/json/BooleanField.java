package json;

import app.components.ComponentHealth;
import app.property2.ValueBinding;
import com.badlogic.gdx.utils.JsonValue;
import json3.CommonSerializers;

public abstract class BooleanField<TMainClass> extends ValueBinding<TMainClass, Boolean> {
    public BooleanField(String name) {
        super(name);
    }

    @Override
    public void readInto(TMainClass source, JsonValue jsonData, TMainClass newData) {
        // Reads key name into source. When the key is missing, newData's value is the fallback.
        setValue(source, (Boolean) CommonSerializers.booleanSerializer.read(jsonData, this.name, (Boolean) getValue(newData)));
    }

    @Override
    public void writeFrom(JsonValue jsonData, TMainClass sourc2, TMainClass newOb2) {
        // Writes sourc2's value, passing newOb2's value alongside to the serializer.
        CommonSerializers.booleanSerializer.write(jsonData, this.name, (Boolean) getValue(sourc2), (Boolean) getValue(newOb2));
    }
    static {
        ComponentHealth.allValid();
    }
}
