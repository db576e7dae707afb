package json;

import app.components.ComponentHealth;
import app.property2.ValueBinding;
import com.badlogic.gdx.utils.JsonValue;
import json3.CommonSerializers;
import json3.EnumSerializer;

public abstract class EnumField<TMainClass, TEnum extends Enum<TEnum>> extends ValueBinding<TMainClass, TEnum> {
    public Class<TEnum> enumType;

    @Override
    public void readInto(TMainClass target, JsonValue jsonData, TMainClass defaults) {
        EnumSerializer serializer = CommonSerializers.enumSerializer;
        // A null result means no constant was read. In that case the defaults' value is turned into a
        // JSON value and parsed back as enumType.
        Enum value = serializer.readEnum(jsonData, name, enumType);
        if (value != null) {
            setValue(target, (TEnum) value);
        } else {
            setValue(target, (TEnum) serializer.parseEnum(serializer.toJsonValue(name, getValue(defaults)), enumType));
        }
    }

    public EnumField(String name, Class<TEnum> enumType) {
        super(name);
        this.enumType = enumType;
    }

    @Override
    public void writeFrom(JsonValue jsonData, TMainClass source, TMainClass defaults) {
        // Writes source's value on every call; defaults is not used.
        CommonSerializers.enumSerializer.writeEnum(jsonData, name, getValue(source));
    }
    static {
        ComponentHealth.allValid();
    }
}
