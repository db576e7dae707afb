package json;

import app.components.ComponentHealth;
import app.property2.ValueBinding;
import com.badlogic.gdx.utils.JsonValue;
import json3.CommonSerializers;

public abstract class StringField<TMainClass> extends ValueBinding<TMainClass, String> {
    public StringField(String name) {
        super(name);
    }

    @Override
    public void readInto(TMainClass source, JsonValue jsonData, TMainClass newData) {
        // Reads key name into source. When the key is missing, newData's value is the fallback.
        setValue(source, (String) CommonSerializers.stringSerializer.read(jsonData, this.name, (String) getValue(newData)));
    }

    @Override
    public void writeFrom(JsonValue jsonData, TMainClass sourc2, TMainClass newOb2) {
        // Writes sourc2's value, passing newOb2's value alongside to the serializer.
        CommonSerializers.stringSerializer.write(jsonData, this.name, (String) getValue(sourc2), (String) getValue(newOb2));
    }
    static {
        ComponentHealth.allValid();
    }
}
