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
 * Persisted player state. SERIALIZER maps each field to a key read from TextKeys.
 */
public class SaveData extends GameGlobals {
    public static FieldSerializer<SaveData> SERIALIZER;
    /**
     * ProgressManager.migrateSave uses coins as a step marker, raising it to 10001, 101111 and
     * 102061.
     */
    public int coins;
    /**
     * The counters are IntProperty objects created here. The serializer updates them in place, so
     * they are never left null.
     */
    public IntProperty deaths = new IntProperty();
    public boolean firstRun;
    public ProgressData board;
    public IntProperty losses = new IntProperty();
    public IntProperty rescues = new IntProperty();
    public IntProperty tries = new IntProperty();
    public IntProperty creditsEarned = new IntProperty();
    /**
     * Starts at the same value that migrateSave writes back when coins is below 101111.
     */
    public IntProperty wins = new IntProperty(Globals.readInt(TextKeys.x0));

    static {
        ComponentHealth.allValid();
        // Built once at class load, after ComponentHealth.allValid.
        SERIALIZER = new FieldSerializer<SaveData>(SaveData.class) {
            @Override
            public void declareFields(PrintList<FieldBinding<SaveData>> fields) {
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.d)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.coins);
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        // Unboxing throws NullPointerException if the serializer passes a null
                        // Integer. The same holds for every int and boolean setter here.
                        setting.coins = state.intValue();
                    }
                });
                // board goes through ProgressData.SERIALIZER and may be null. repairSave and
                // migrateSave check for null before touching it.
                fields.add(new ConvertedField<SaveData, ProgressData>(Globals.readString(TextKeys.e), ProgressData.SERIALIZER) {
                    @Override
                    public ProgressData getValue(SaveData origin) {
                        return origin.board;
                    }

                    @Override
                    public void setValue(SaveData setting, ProgressData state) {
                        setting.board = state;
                    }
                });
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.v0)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.tries.getValue());
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        setting.tries.setValue(state.intValue());
                    }
                });
                // This key uses readString with x0, the same TextKeys entry that
                // readInt uses for the wins default.
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.x0)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.wins.getValue());
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        setting.wins.setValue(state.intValue());
                    }
                });
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.z0)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.losses.getValue());
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        setting.losses.setValue(state.intValue());
                    }
                });
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.y0)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.deaths.getValue());
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        setting.deaths.setValue(state.intValue());
                    }
                });
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.A0)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.creditsEarned.getValue());
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        setting.creditsEarned.setValue(state.intValue());
                    }
                });
                fields.add(new IntField<SaveData>(Globals.readString(TextKeys.B0)) {
                    @Override
                    public Integer getValue(SaveData origin) {
                        return Integer.valueOf(origin.rescues.getValue());
                    }

                    @Override
                    public void setValue(SaveData setting, Integer state) {
                        setting.rescues.setValue(state.intValue());
                    }
                });
                // firstRun is exchanged as a boxed Boolean. migrateSave sets it to false in its
                // last step.
                fields.add(new BooleanField<SaveData>(Globals.readString(TextKeys.g)) {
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
