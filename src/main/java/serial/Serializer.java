package serial;

import app.components.ComponentHealth;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A BaseSerializer that also reads: from a node, from a named child with a default, or from
 * JSON text (malformed text throws SerializationException).
 */
public abstract class Serializer<T> extends BaseSerializer<T> {
    static {
        ComponentHealth.allValid();
    }

    public Serializer(JsonValue.ValueType valueType) {
        super(valueType);
    }

    public abstract T read(JsonValue node);

    /**
     * A JSON null gives null.
     */
    public T readElement(JsonValue node) {
        return node == null || node.isNull() ? null : read(node);
    }

    /**
     * The child's value, or the default when the child is missing or null.
     */
    public T readValue(JsonValue parent, String name, T _default) {
        JsonValue child = parent == null ? null : parent.get(name);
        if (child == null || child.isNull()) {
            return _default;
        }
        return read(child);
    }

    public T parse(String text) {
        return readElement(new JsonReader().parse(text));
    }
}
