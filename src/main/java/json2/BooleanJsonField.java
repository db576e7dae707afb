/*
 * Binds one boolean, kept in a Box on the owner object, to a named JSON entry through the shared
 * boolean serializer. Reading falls back to the default object's value, or to false when that
 * object has no box. Writing passes the current value and the same default to the serializer.
 */
package json2;

import com.badlogic.gdx.utils.JsonValue;

import app.property3.ValueProperty;
import core.Box;
import json3.CommonSerializers;
import runtime.Initializer;

public abstract class BooleanJsonField<TMainClass> extends ValueProperty<TMainClass, Boolean> {
    static {
        Initializer.init();
    }

    @Override
    public void readInto(TMainClass mainObject, JsonValue jsonValue, TMainClass defaultValue) {
        // The default resolves to false when the default object holds no box, so a missing entry
        // never yields null.
        boolean defaultBoolean = getValue(defaultValue) == null ? false : getValue(defaultValue).value;
        if (getValue(mainObject) == null) {
            // A box is created only when none exists, so the result below always has somewhere to
            // land.
            setValue(mainObject, new Box<Boolean>(false));
        }
        getValue(mainObject).value = CommonSerializers.booleanSerializer.read(jsonValue, name, defaultBoolean);
    }

    @Override
    public void writeFrom(JsonValue jsonValue, TMainClass mainObject, TMainClass defaultValue) {
        boolean boolValue = getValue(mainObject) == null ? false : getValue(mainObject).value;
        boolean defaultBoolean = getValue(defaultValue) != null ? getValue(defaultValue).value : false;
        CommonSerializers.booleanSerializer.write(jsonValue, name, boolValue, defaultBoolean);
    }

    public BooleanJsonField(String name) {
        super(name);
    }
}
