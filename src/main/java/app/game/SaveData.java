/*
 * Holds one player's saved state: a version marker, a nullable ProgressData, a first-run flag and
 * six counts kept in IntProperty holders. SERIALIZER declares nine fields. Each pairs a key read
 * from TextKeys through Globals.readString with a getter and a setter that unwrap or fill the
 * value, and progress is nested through ProgressData.SERIALIZER. The keys are read once, when the
 * static block runs at class load.
 */
package app.game;

import app.components.ComponentHealth;
import app.core.Globals;
import json.IntField;
import json.ConvertedField;
import json.BooleanField;
import level.ProgressData;
import app.property.IntProperty;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;
import app.collections.PrintList;

/**
 * Extending GameGlobals makes its static members reachable through this class as well; only the
 * fields declared in SERIALIZER are saved.
 */
public class SaveData extends GameGlobals {
    public static FieldSerializer<SaveData> SERIALIZER;
    /**
     * ProgressManager.migrateSave uses version as a step marker, raising it to 10001, 101111 and
     * 102061.
     */
    public int version;
    /**
     * Each count sits in an IntProperty, and the serializer reads and writes its int through
     * getValue and setValue rather than replacing the holder.
     */
    public IntProperty clockCount = new IntProperty();
    /**
     * migrateSave writes false here when it moves a save up from below 102061.
     */
    public boolean firstRun;
    public ProgressData progress;
    /**
     * These counts start at whatever the no-argument IntProperty constructor holds; only
     * searchCount starts from a TextKeys value.
     */
    public IntProperty paintCount = new IntProperty();
    public IntProperty extraCount = new IntProperty();
    public IntProperty coins = new IntProperty();
    public IntProperty bombCount = new IntProperty();
    /**
     * Starts at the same value that migrateSave writes back when version is below 101111.
     */
    public IntProperty searchCount = new IntProperty(Globals.readInt(TextKeys.searchKey));

    static {
        ComponentHealth.allValid();
        SERIALIZER = new FieldSerializer<SaveData>(SaveData.class) {
            @Override
            public void declareFields(PrintList<FieldBinding<SaveData>> fields) {
                // Keys are read through Globals.readString once, while the static block runs, so
                // changing a TextKeys entry changes the name under which the value is stored.
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.versionKey)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.version);
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        // state is unboxed, so a null Integer here throws NullPointerException;
                        // the same holds for every int and boolean setter below.
                        setting.version = state.intValue();
                    }
                });
                // progress goes through ProgressData.SERIALIZER and may be null. repairSave and
                // migrateSave check for null before touching it.
                fields.add(new ConvertedField<SaveData, ProgressData>(Globals.readString(TextKeys.progressKey), ProgressData.SERIALIZER) {
                    @Override
                    public ProgressData getValue(SaveData origin) {
                        return origin.progress;
                    }

                    @Override
                    public void setValue(SaveData setting, ProgressData state) {
                        setting.progress = state;
                    }
                });
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.coinsKey)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.coins.getValue());
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        // Coins keep their IntProperty, and only the held int changes, unlike
                        // version and firstRun, which are plain fields assigned directly.
                        setting.coins.setValue(state.intValue());
                    }
                });
                // This key uses readString with searchKey, the same TextKeys entry that
                // readInt uses for the searchCount default.
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.searchKey)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.searchCount.getValue());
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        setting.searchCount.setValue(state.intValue());
                    }
                });
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.paintKey)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.paintCount.getValue());
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        setting.paintCount.setValue(state.intValue());
                    }
                });
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.clockKey)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.clockCount.getValue());
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        setting.clockCount.setValue(state.intValue());
                    }
                });
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.bombKey)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.bombCount.getValue());
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        setting.bombCount.setValue(state.intValue());
                    }
                });
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.extraKey)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.extraCount.getValue());
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        setting.extraCount.setValue(state.intValue());
                    }
                });
                fields.add(new BooleanField<SaveData>(Globals.readString(TextKeys.firstRunKey)) {
                    @Override
                    public Boolean getValue(SaveData origin) {
                        return Boolean.valueOf(origin.firstRun);
                    }

                    @Override
                    public void setValue(SaveData setting, Boolean state) {
                        setting.firstRun = state.booleanValue();
                    }
                });
            }
        };
    }
}
