/*
 * Adds read and write calls to Serializer that take an explicit default and pass it straight to
 * readValue and writeValue. The basic field serializers in CommonSerializers extend it.
 */
package json3;

import com.badlogic.gdx.utils.JsonValue;

import app.components.ComponentHealth;
import serial.Serializer;

public abstract class FieldSerializer<T> extends Serializer<T> {

    public FieldSerializer(JsonValue.ValueType valueType) {
        super(valueType);
    }

    public final T read(JsonValue jsonValue, String fieldName, T _default) {

        return readValue(jsonValue, fieldName, _default);
    }

    public final void write(JsonValue jsonValue, String itemName, T item, T _default) {

        writeValue(jsonValue, itemName, item, _default);

    }

    static {
        ComponentHealth.allValid();
    }
}
