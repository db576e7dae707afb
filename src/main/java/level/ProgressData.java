package level;

import app.collections.PrintList;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.property.IntProperty;
import app.property.LongProperty;
import app.puzzle.PuzzleBoard;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;
import json.ConvertedField;
import json.IntField;
import json.LongField;
import json3.CollectionSerializer;
import json3.CommonSerializers;
import app.components.ComponentHealth;

/**
 * Saved player progress. SERIALIZER binds each field to a JSON key read from TextKeys.
 */
public class ProgressData extends GameGlobals {
    /**
     * Coins and stars are property objects created once. The serializer reads and writes them
     * through getValue/setValue, so the same instance survives a load.
     */
    public LongProperty coins = new LongProperty();
    public IntProperty stars = new IntProperty();
    public PrintList<PuzzleBoard.Direction> tokens = new PrintList<>();
    public LevelState level;
    /**
     * No initializer, so this stays null until it is assigned or read. Tokens, by contrast, starts
     * as an empty list.
     */
    public PrintList<Integer> unlockedCandies;

    static {
        ComponentHealth.allValid();
    }

    /**
     * Each binding pairs a key with a getter and setter. The nested level is handled by
     * LevelState.SERIALIZER.
     */
    public static final FieldSerializer<ProgressData> SERIALIZER = new FieldSerializer<ProgressData>(ProgressData.class) {
        @Override
        public void declareFields(PrintList<FieldBinding<ProgressData>> fields) {
            fields.add(new ConvertedField<ProgressData, LevelState>(readString(TextKeys.h), LevelState.SERIALIZER) {
                @Override
                public LevelState getValue(ProgressData v) {
                    return v.level;
                }

                @Override
                public void setValue(ProgressData v, LevelState w) {
                    v.level = w;
                }
            });
            // Reading replaces the whole list by reference and does not merge into the existing
            // one.
            fields.add(new ConvertedField<ProgressData, PrintList<Integer>>(readString(TextKeys.r), listOf(CommonSerializers.intSerializer)) {
                @Override
                public PrintList<Integer> getValue(ProgressData progressData) {
                    return progressData.unlockedCandies;
                }

                @Override
                public void setValue(ProgressData progressData, PrintList<Integer> stringPrintList) {
                    progressData.unlockedCandies = stringPrintList;
                }
            });
            fields.add(new LongField<ProgressData>(readString(TextKeys.u0)) {
                @Override
                public Long getValue(ProgressData progressData) {
                    return progressData.coins.getValue();
                }

                @Override
                public void setValue(ProgressData progressData, Long aLong) {
                    progressData.coins.setValue(aLong);
                }
            });
            fields.add(new IntField<ProgressData>(readString(TextKeys.p)) {
                @Override
                public Integer getValue(ProgressData progressData) {
                    return progressData.stars.getValue();
                }

                @Override
                public void setValue(ProgressData progressData, Integer integer) {
                    progressData.stars.setValue(integer);
                }
            });
            fields.add(new ConvertedField<ProgressData, PrintList<PuzzleBoard.Direction>>(readString(TextKeys.i), CollectionSerializer.enumListOf(CommonSerializers.enumSerializer, PuzzleBoard.Direction.class)) {
                @Override
                public PrintList<PuzzleBoard.Direction> getValue(ProgressData v) {
                    return v.tokens;
                }

                @Override
                public void setValue(ProgressData v, PrintList<PuzzleBoard.Direction> w) {
                    v.tokens = w;
                }
            });
        }
    };
}
