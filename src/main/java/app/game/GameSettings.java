/*
 * Three play settings, each held in a Box: two booleans, maxCandy and explodeFull, and a
 * DebugCellType choice, defaulting to false, normal and false. bindAll connects the boxes to the
 * boolean and enum bindings of SettingsBase. SERIALIZER maps the same boxes to JSON keys, storing
 * the enum under typeOfDebugCells rather than under its field name.
 */
package app.game;

import app.components.ComponentHealth;
import core.Box;
import app.game.ui.SettingsBase;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;
import app.collections.PrintList;
import json2.BooleanJsonField;
import json2.EnumJsonField;

public class GameSettings extends SettingsBase {
    public static FieldSerializer<GameSettings> SERIALIZER;
    public Box<Boolean> maxCandy;
    public Box<DebugCellType> debugCellType;
    public Box<Boolean> explodeFull;

    /**
     * The four choices handed to bindEnum through values(); normal is the default.
     */
    public enum DebugCellType {
        normal,
        maxcell,
        lesscell,
        nocell;

        static {
            ComponentHealth.allValid();
        }
    }

    public GameSettings() {
        // Both boolean boxes start with the same Boolean instance; Boolean is immutable, so
        // changing one box's content never changes the other.
        Boolean disabled = Boolean.valueOf(false);
        this.maxCandy = new Box<>(disabled);
        this.debugCellType = new Box<>(DebugCellType.normal);
        this.explodeFull = new Box<>(disabled);
    }

    public void bindAll() {
        bindBoolean("maxCandy", this.maxCandy);
        // The enum binding takes the full values() array as its choices and, unlike the boolean
        // bindings, no name.
        bindEnum(DebugCellType.values(), this.debugCellType);
        bindBoolean("explodeFull", this.explodeFull);
    }

    static {
        ComponentHealth.allValid();
        SERIALIZER = new FieldSerializer<GameSettings>(GameSettings.class) {
            @Override
            public void declareFields(PrintList<FieldBinding<GameSettings>> fields) {
                fields.add(new BooleanJsonField<GameSettings>("maxCandy") {
                    @Override
                    public Box<Boolean> getValue(GameSettings origin) {
                        return origin.maxCandy;
                    }

                    @Override
                    public void setValue(GameSettings setting, Box<Boolean> state) {
                        // The setters replace the whole Box rather than its content, so a box
                        // reference taken before deserialising is no longer the one this object
                        // holds.
                        setting.maxCandy = state;
                    }
                });
                fields.add(new BooleanJsonField<GameSettings>("explodeFull") {
                    @Override
                    public Box<Boolean> getValue(GameSettings origin) {
                        return origin.explodeFull;
                    }

                    @Override
                    public void setValue(GameSettings setting, Box<Boolean> state) {
                        setting.explodeFull = state;
                    }
                });
                fields.add(new EnumJsonField<GameSettings, DebugCellType>("typeOfDebugCells", DebugCellType.class) {
                    @Override
                    public Box<DebugCellType> getValue(GameSettings origin) {
                        return origin.debugCellType;
                    }

                    @Override
                    public void setValue(GameSettings setting, Box<DebugCellType> state) {
                        setting.debugCellType = state;
                    }
                });
            }
        };
    }
}
