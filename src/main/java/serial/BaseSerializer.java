package serial;

import app.components.ComponentHealth;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

/**
 * Writes values of one JSON type: as a node, as a named child of an object (left out when it
 * equals the default), or as JSON text.
 */
public abstract class BaseSerializer<T> implements app.codec.Serializer<T> {
    static {
        ComponentHealth.allValid();
    }

    public final JsonValue.ValueType valueType;

    public BaseSerializer(JsonValue.ValueType valueType) {
        this.valueType = valueType;
    }

    /**
     * Fills node, created with this serializer's type, from item.
     */
    public abstract void write(JsonValue node, T item);

    public boolean differs(T a, T b) {
        return a == null ? b != null : !a.equals(b);
    }

    /**
     * A node for item; a null item gives a JSON null.
     */
    public JsonValue writeElement(String name, T item) {
        JsonValue node;
        if (item == null) {
            node = new JsonValue(JsonValue.ValueType.nullValue);
        } else {
            node = new JsonValue(valueType);
            write(node, item);
        }
        node.name = name;
        return node;
    }

    public JsonValue toJsonValue(String name, T item) {
        return writeElement(name, item);
    }

    public JsonValue enumToJson(T item) {
        return writeElement(null, item);
    }

    /**
     * Adds item under name, unless it is null or equal to the default (reading falls back to the
     * default then).
     */
    public void writeValue(JsonValue parent, String name, T item, T _default) {
        if (item == null || (_default != null && !differs(item, _default))) {
            return;
        }
        parent.addChild(name, writeElement(name, item));
    }

    /**
     * JSON text of item; "null" for null.
     */
    @Override
    public String format(T item) {
        if (item == null) {
            return "null";
        }
        return writeElement(null, item).toJson(JsonWriter.OutputType.json);
    }
}
