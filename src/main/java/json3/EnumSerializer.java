/*
 * Reads and writes enum constants as JSON strings. It returns null instead of failing when a value
 * is absent, is JSON null, or names no constant.
 */
package json3;

import com.badlogic.gdx.utils.JsonValue;

import app.components.ComponentHealth;
import app.core.Features;
import serial.BaseSerializer;

public class EnumSerializer extends BaseSerializer<Enum> {

    public EnumSerializer() {
        super(JsonValue.ValueType.stringValue);
    }

    public final <TEnum extends Enum<TEnum>> TEnum readEnum(JsonValue jsonValue, String fieldName, Class<TEnum> enumClass) {

        // A missing field gives a null node here, which parseEnum turns into null.
        JsonValue field = jsonValue.get(fieldName);

        return parseEnum(field, enumClass);
    }

    public final <TEnum extends Enum<TEnum>> TEnum parseEnum(JsonValue jsonValue, Class<TEnum> enumClass) {

        if (jsonValue == null) return null;
        if (jsonValue.isNull()) return null;

        String text = jsonValue.asString();
        if (text == null) return null;

        try {

            // Enum.valueOf matches the exact constant name, so a difference in case lands in the
            // catch, is logged, and yields null.
            return Enum.valueOf(enumClass, jsonValue.asString());
        } catch (Exception e) {
            Features.logError("Can not cast enum from jsonValue: class:" + enumClass.getSimpleName() + ", string: " + jsonValue.asString());
        }

        return null;
    }

    public final void writeEnum(JsonValue jsonValue, String itemName, Enum item) {
        writeValue(jsonValue, itemName, item, null);
    }

    @Override
    public void write(JsonValue jsonValue, Enum item) {
        // item must be non-null, since toString is called on it.
        jsonValue.set(item.toString());
    }

    static {
        ComponentHealth.allValid();
    }
}
