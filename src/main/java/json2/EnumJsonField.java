/*
 * Binds one enum value, kept in a Box on the owner object, to a named JSON entry through the
 * shared enum serializer. Reading takes the JSON value when there is one and otherwise copies the
 * default object's value. Writing emits the object's own value, or the default's when the object
 * has no box.
 */
package json2;

import com.badlogic.gdx.utils.JsonValue;

import app.property3.ValueProperty;
import core.Box;
import json3.CommonSerializers;
import runtime.Initializer;

public abstract class EnumJsonField<TMainClass, TEnum extends Enum<TEnum>> extends ValueProperty<TMainClass, TEnum> {
    public EnumJsonField(String name, Class<TEnum> enumClass) {
        super(name);
        enumType = enumClass;
    }

    public Class<TEnum> enumType;

    static {
        Initializer.init();
    }

    public final TEnum getEnumValue(TMainClass mainObject) {
        // Returns null when there is no box; otherwise the value goes to its JSON form and is
        // parsed back against enumType.
        return getValue(mainObject) == null ? null : CommonSerializers.enumSerializer.parseEnum(CommonSerializers.enumSerializer.enumToJson(getValue(mainObject).value), enumType);
    }

    @Override
    public void readInto(TMainClass mainObject, JsonValue jsonValue, TMainClass defaultValue) {
        TEnum enumValue = CommonSerializers.enumSerializer.readEnum(jsonValue, name, enumType);
        if (getValue(mainObject) == null) {
            setValue(mainObject, new Box<TEnum>(null));
        }
        if (enumValue != null) {
            getValue(mainObject).value = enumValue;
        } else {
            // readEnum gave null, so the default object's value is used, and that may itself be
            // null.
            getValue(mainObject).value = getEnumValue(defaultValue);
        }
    }

    @Override
    public void writeFrom(JsonValue jsonValue, TMainClass mainObject, TMainClass defaultMainObject) {
        TEnum defaultEnum = getEnumValue(defaultMainObject);
        // A missing box is written as the default value, not skipped.
        TEnum objectEnum = getValue(mainObject) == null ? defaultEnum : getValue(mainObject).value;
        CommonSerializers.enumSerializer.writeEnum(jsonValue, name, objectEnum);
    }

}
