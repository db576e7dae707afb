/*
 * Holds the player's saved progress across levels: the current LevelState, the unlocked candy ids,
 * a total score, a level index and a bag of slide directions. Its serializer binds each value
 * under a text key. The level nests through LevelState.SERIALIZER, the candy ids through an
 * int-list converter and the directions through an enum-list converter. The two number properties
 * are written through in place, while the other three values are replaced whole.
 */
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

public class ProgressData extends GameGlobals {
    /**
     * totalScore and levelIndex are property objects created once. The serializer reads and writes them
     * through getValue/setValue, so the same instance survives a load.
     */
    public LongProperty totalScore = new LongProperty();
    public IntProperty levelIndex = new IntProperty();
    /**
     * Starts as an empty list, but a read may assign a different list in its place.
     */
    public PrintList<PuzzleBoard.Direction> directionBag = new PrintList<>();
    /**
     * Null until it is assigned or read; LevelGenerator and LevelState hold the level content it
     * refers to.
     */
    public LevelState level;
    /**
     * No initializer, so this stays null until it is assigned or read. directionBag, by contrast, starts
     * as an empty list.
     */
    public PrintList<Integer> unlockedCandies;

    static {
        ComponentHealth.allValid();
    }

    public static final FieldSerializer<ProgressData> SERIALIZER = new FieldSerializer<ProgressData>(ProgressData.class) {
        @Override
        public void declareFields(PrintList<FieldBinding<ProgressData>> fields) {
            // The level is converted as a nested object, so its own board nests one level deeper
            // still.
            fields.add(new ConvertedField<ProgressData, LevelState>(readString(TextKeys.levelKey), LevelState.SERIALIZER) {
                @Override
                public LevelState getValue(ProgressData progress) {
                    return progress.level;
                }

                @Override
                public void setValue(ProgressData progress, LevelState value) {
                    progress.level = value;
                }
            });
            // setValue replaces the list object, so a reference taken before a read still sees the
            // old list.
            fields.add(new ConvertedField<ProgressData, PrintList<Integer>>(readString(TextKeys.candiesKey), listOf(CommonSerializers.intSerializer)) {
                @Override
                public PrintList<Integer> getValue(ProgressData progress) {
                    return progress.unlockedCandies;
                }

                @Override
                public void setValue(ProgressData progress, PrintList<Integer> value) {
                    progress.unlockedCandies = value;
                }
            });
            // The long score is stored under levelCoinsKey and passes through the property's
            // getter and setter.
            fields.add(new LongField<ProgressData>(readString(TextKeys.levelCoinsKey)) {
                @Override
                public Long getValue(ProgressData progress) {
                    return progress.totalScore.getValue();
                }

                @Override
                public void setValue(ProgressData progress, Long value) {
                    progress.totalScore.setValue(value);
                }
            });
            // The level index is stored under starsKey and passes through the property in the same
            // way.
            fields.add(new IntField<ProgressData>(readString(TextKeys.starsKey)) {
                @Override
                public Integer getValue(ProgressData progress) {
                    return progress.levelIndex.getValue();
                }

                @Override
                public void setValue(ProgressData progress, Integer value) {
                    progress.levelIndex.setValue(value);
                }
            });
            // Each direction is converted by the shared enum serializer for PuzzleBoard.Direction;
            // the bag list is replaced whole, as with unlockedCandies.
            fields.add(new ConvertedField<ProgressData, PrintList<PuzzleBoard.Direction>>(readString(TextKeys.directionsKey), CollectionSerializer.enumListOf(CommonSerializers.enumSerializer, PuzzleBoard.Direction.class)) {
                @Override
                public PrintList<PuzzleBoard.Direction> getValue(ProgressData progress) {
                    return progress.directionBag;
                }

                @Override
                public void setValue(ProgressData progress, PrintList<PuzzleBoard.Direction> value) {
                    progress.directionBag = value;
                }
            });
        }
    };
}
