package json;

import app.components.ComponentHealth;
import app.property2.ValueBinding;
import com.badlogic.gdx.utils.JsonValue;
import json3.CommonSerializers;
import json3.EnumSerializer;

public abstract class EnumField<TMainClass, TEnum extends Enum<TEnum>> extends ValueBinding<TMainClass, TEnum> {
    public Class<TEnum> enumType;

    @Override
    public void readInto(TMainClass source, JsonValue jsonData, TMainClass newData) {
        EnumSerializer serializer = CommonSerializers.enumSerializer;
        // A null result means no constant was read. In that case newData's value is turned into a
        // JSON value and parsed back as enumType.
        Enum dte3 = serializer.readEnum(jsonData, name, enumType);
        if (dte3 != null) {
            setValue(source, (TEnum) dte3);
        } else {
            setValue(source, (TEnum) serializer.parseEnum(serializer.toJsonValue(name, (Enum) getValue(newData)), enumType));
        }
    }

    public EnumField(String name, Class<TEnum> enumType) {
        super(name);
        this.enumType = enumType;
    }

    @Override
    public void writeFrom(JsonValue jsonData, TMainClass sourc2, TMainClass newOb2) {
        // Writes sourc2's value on every call; newOb2 is not used.
        CommonSerializers.enumSerializer.writeEnum(jsonData, name, (Enum) getValue(sourc2));
    }
    static {
        ComponentHealth.allValid();
    }
}
