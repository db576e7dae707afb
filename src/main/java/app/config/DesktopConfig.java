/*
 * Persists desktop settings through a Tracker whose stored value is a Settings object holding one
 * int, tab. createFormatter hands the Tracker the Settings schema, which reads and writes that
 * field under the key "tab". getTag supplies the name "DesktopConfig".
 */
package app.config;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;
import json.IntField;
import progress.Tracker;

public class DesktopConfig extends Tracker<DesktopConfig.Settings> {

    static {
        ComponentHealth.allValid();
    }

    @Override
    public FieldSerializer<Settings> createFormatter() {
        return Settings.SCHEMA;
    }

    @Override
    public String getTag() {
        return "DesktopConfig";
    }

    public static class Settings {

        public int tab;

        public static FieldSerializer<Settings> SCHEMA;

        static {
            ComponentHealth.allValid();
            // Built once in the static initializer, so every DesktopConfig shares one schema
            // instance.
            SCHEMA = new FieldSerializer<Settings>(Settings.class) {
                @Override
                public void declareFields(PrintList<FieldBinding<Settings>> fields) {
                    fields.add(new IntField<Settings>("tab") {
                        @Override
                        public Integer getValue(Settings obj) {
                            return obj.tab;
                        }

                        @Override
                        public void setValue(Settings obj, Integer value) {
                            obj.tab = value;
                        }
                    });
                }
            };
        }
   }
}
