package json;

import app.components.ComponentHealth;
import app.property2.ValueBinding;
import com.badlogic.gdx.utils.JsonValue;
import json3.CommonSerializers;

public abstract class LongField<TMainClass> extends ValueBinding<TMainClass, Long> {
    public LongField(String name) {
        super(name);
    }

    @Override
    public void readInto(TMainClass source, JsonValue jsonData, TMainClass newData) {
        // Reads key name into source. When the key is missing, newData's value is the fallback.
        setValue(source, (Long) CommonSerializers.longSerializer.read(jsonData, this.name, (Long) getValue(newData)));
    }

    @Override
    public void writeFrom(JsonValue jsonData, TMainClass sourc2, TMainClass newOb2) {
        // Writes sourc2's value, passing newOb2's value alongside to the serializer.
        CommonSerializers.longSerializer.write(jsonData, this.name, (Long) getValue(sourc2), (Long) getValue(newOb2));
    }
    static {
        ComponentHealth.allValid();
    }
}
