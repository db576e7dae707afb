/*
 * Adds read and write calls that take no default and pass null as the default to readValue and
 * writeValue. CollectionSerializer builds its list serializers on it.
 */
package json3;

import com.badlogic.gdx.utils.JsonValue;

import app.components.ComponentHealth;
import serial.Serializer;

public abstract class OptionalSerializer<T> extends Serializer<T> {

    public OptionalSerializer(JsonValue.ValueType valueType) {
        super(valueType);
    }

    public final T read(JsonValue jsonValue, String fieldName) {

        return readValue(jsonValue, fieldName, null);
    }

    public final void write(JsonValue jsonValue, String itemName, T item) {

        writeValue(jsonValue, itemName, item, null);

    }

    static {
        ComponentHealth.allValid();
    }
}
