/*
 * A plain record of six values, one of each basic type, with a schema that maps them to and from
 * stored fields and a comma-separated toString. The schema's bindings get and set the public
 * fields directly, under keys named after the type rather than the field.
 */
package app.save;

import app.components.ComponentHealth;
import app.collections.PrintList;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;
import json.BooleanField;
import json.DoubleField;
import json.FloatField;
import json.IntField;
import json.LongField;
import json.StringField;

public class SaveData {

    public String name;
    public int count;
    public float ratio;
    public long timestamp;
    public double weight;
    public boolean enabled;

    @Override
    public String toString() {
        // The order differs from declaration: name, enabled, count, timestamp, ratio, weight. For
        // name "a", enabled true, count 3 and the rest zero, this gives "a,true,3,0,0.0,0.0".
        return name + "," + enabled + "," + count + "," + timestamp + "," + ratio + "," + weight;
    }

    public static final FieldSerializer<SaveData> SCHEMA;

    static {
        ComponentHealth.allValid();
        // Bindings are declared in field order under the keys "name", "int", "float", "long",
        // "double" and "boolean", so renaming a Java field does not change its stored key.
        SCHEMA = new FieldSerializer<SaveData>(SaveData.class) {
            @Override
            public void declareFields(PrintList<FieldBinding<SaveData>> fields) {
                fields.add(new StringField<SaveData>("name") {
                    @Override
                    public String getValue(SaveData obj) {
                        return obj.name;
                    }

                    @Override
                    public void setValue(SaveData obj, String value) {
                        // A null name is stored as is, unlike the primitive fields.
                        obj.name = value;
                    }
                });

                fields.add(new IntField<SaveData>("int") {
                    @Override
                    public Integer getValue(SaveData obj) {
                        return obj.count;
                    }

                    @Override
                    public void setValue(SaveData obj, Integer value) {
                        // The boxed value must be non-null, since unboxing it into the primitive
                        // field throws NullPointerException. The same holds for the other number
                        // and boolean setters.
                        obj.count = value;
                    }
                });

                fields.add(new FloatField<SaveData>("float") {
                    @Override
                    public Float getValue(SaveData obj) {
                        return obj.ratio;
                    }

                    @Override
                    public void setValue(SaveData obj, Float value) {
                        obj.ratio = value;
                    }
                });

                fields.add(new LongField<SaveData>("long") {
                    @Override
                    public Long getValue(SaveData obj) {
                        return obj.timestamp;
                    }

                    @Override
                    public void setValue(SaveData obj, Long value) {
                        obj.timestamp = value;
                    }
                });

                fields.add(new DoubleField<SaveData>("double") {
                    @Override
                    public Double getValue(SaveData obj) {
                        return obj.weight;
                    }

                    @Override
                    public void setValue(SaveData obj, Double value) {
                        obj.weight = value;
                    }
                });

                fields.add(new BooleanField<SaveData>("boolean") {
                    @Override
                    public Boolean getValue(SaveData obj) {
                        return obj.enabled;
                    }

                    @Override
                    public void setValue(SaveData obj, Boolean value) {
                        obj.enabled = value;
                    }
                });
            }
        };
    }
}
