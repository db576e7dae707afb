/*
 * Base for serializers of JSON objects: every subclass passes ValueType.object to
 * OptionalSerializer.
 */
package app.serial;

import com.badlogic.gdx.utils.JsonValue;

import json3.OptionalSerializer;
import runtime.Bootstrap;

public abstract class ObjectSerializer <T> extends OptionalSerializer<T> {
    static {
        Bootstrap.init();
    }

    public ObjectSerializer() {
        super(JsonValue.ValueType.object);
    }
}
