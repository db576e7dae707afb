/*
 * Holds the saved state of one level in play: the board, the score, the timer, moves, elapsed
 * time, a time limit and a slide direction. Its serializer lists one binding per value under a
 * text key. The board nests through Board.SERIALIZER, and the timer goes through its property
 * object rather than being replaced.
 */
package level;

import app.collections.PrintList;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.property.FloatProperty;
import app.puzzle.PuzzleBoard;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;
import json.ConvertedField;
import json.EnumField;
import json.FloatField;
import json.IntField;
import json.LongField;
import app.components.ComponentHealth;

public class LevelState extends GameGlobals {

    public Board board;
    /**
     * Created once with the object, and the timer binding reads and writes through it without
     * swapping the instance.
     */
    public FloatProperty timer = new FloatProperty();
    public long score;
    public int moves;
    /**
     * Saved under the speed key by the serializer below.
     */
    public float elapsedTime;
    /**
     * Saved under the lives key by the serializer below.
     */
    public int timeLimit;
    /**
     * Saved under the candy-type key by the serializer below.
     */
    public PuzzleBoard.Direction slideDirection;

    static {
        ComponentHealth.allValid();
    }

    public static final FieldSerializer<LevelState> SERIALIZER = new FieldSerializer<LevelState>(LevelState.class) {
        @Override
        public void declareFields(PrintList<FieldBinding<LevelState>> fields) {
            // The whole board is converted as a nested object through Board.SERIALIZER and
            // assigned as one value.
            fields.add(new ConvertedField<LevelState, Board>(readString(TextKeys.boardKey), Board.SERIALIZER) {
                @Override
                public Board getValue(LevelState state) {
                    return state.board;
                }

                @Override
                public void setValue(LevelState state, Board value) {
                    state.board = value;
                }
            });
            fields.add(new LongField<LevelState>(readString(TextKeys.scoreKey)) {
                @Override
                public Long getValue(LevelState state) {
                    return state.score;
                }

                @Override
                public void setValue(LevelState state, Long value) {
                    // Unboxes the Long, so a null value throws NullPointerException.
                    state.score = value;
                }
            });
            // Timer and elapsedTime are both floats but are stored under separate keys, one through the
            // property and one as a plain field.
            fields.add(new FloatField<LevelState>(readString(TextKeys.timerKey)) {
                @Override
                public Float getValue(LevelState state) {
                    return state.timer.getValue();
                }

                @Override
                public void setValue(LevelState state, Float value) {
                    state.timer.setValue(value);
                }
            });
            fields.add(new IntField<LevelState>(readString(TextKeys.movesKey)) {
                @Override
                public Integer getValue(LevelState state) {
                    return state.moves;
                }

                @Override
                public void setValue(LevelState state, Integer value) {
                    // Unboxes the Integer, so a null value throws NullPointerException.
                    state.moves = value;
                }
            });
            // The int written under livesKey is timeLimit, and a read assigns it back to
            // timeLimit.
            fields.add(new IntField<LevelState>(readString(TextKeys.livesKey)) {
                @Override
                public Integer getValue(LevelState state) {
                    return state.timeLimit;
                }

                @Override
                public void setValue(LevelState state, Integer value) {
                    state.timeLimit = value;
                }
            });

            // The float written under speedKey is elapsedTime; a null value fails on unboxing, as
            // the int fields do.
            fields.add(new FloatField<LevelState>(readString(TextKeys.speedKey)) {
                @Override
                public Float getValue(LevelState state) {
                    return state.elapsedTime;
                }

                @Override
                public void setValue(LevelState state, Float value) {
                    state.elapsedTime = value;
                }
            });
            // The enum is stored under its own key and assigned to slideDirection as read.
            fields.add(new EnumField<LevelState, PuzzleBoard.Direction>(readString(TextKeys.candyTypeKey), PuzzleBoard.Direction.class) {
                @Override
                public PuzzleBoard.Direction getValue(LevelState state) {
                    return state.slideDirection;
                }

                @Override
                public void setValue(LevelState state, PuzzleBoard.Direction value) {
                    state.slideDirection = value;
                }
            });
        }
    };
}
