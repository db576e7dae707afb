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

/**
 * State of one level in progress, saved by SERIALIZER under keys taken from TextKeys.
 */
public class LevelState extends GameGlobals {

    public Board board;
    /**
     * Timer is read and written through its property, so the instance is kept. The other fields
     * are plain values overwritten on read.
     */
    public FloatProperty timer = new FloatProperty();
    public long score;
    public int moves;
    public float elapsedTime;
    public int timeLimit;
    public PuzzleBoard.Direction slideDirection;

    static {
        ComponentHealth.allValid();
    }

    public static final FieldSerializer<LevelState> SERIALIZER = new FieldSerializer<LevelState>(LevelState.class) {
        @Override
        public void declareFields(PrintList<FieldBinding<LevelState>> fields) {
            // The board is replaced by reference. Its nested grids are handled by
            // Board.SERIALIZER.
            fields.add(new ConvertedField<LevelState, Board>(readStringValue(TextKeys.boardKey), Board.SERIALIZER) {
                @Override
                public Board getValue(LevelState v) {
                    return v.board;
                }

                @Override
                public void setValue(LevelState v, Board w) {
                    v.board = w;
                }
            });
            fields.add(new LongField<LevelState>(readStringValue(TextKeys.scoreKey)) {
                @Override
                public Long getValue(LevelState p) {
                    return p.score;
                }

                @Override
                public void setValue(LevelState p, Long v) {
                    // Unboxing a null Long here throws NullPointerException. The int and float
                    // setters below behave the same way.
                    p.score = v;
                }
            });
            // Timer and elapsedTime are both floats but are stored under separate keys, one through the
            // property and one as a plain field.
            fields.add(new FloatField<LevelState>(readStringValue(TextKeys.timerKey)) {
                @Override
                public Float getValue(LevelState p) {
                    return p.timer.getValue();
                }

                @Override
                public void setValue(LevelState p, Float v) {
                    p.timer.setValue(v);
                }
            });
            fields.add(new IntField<LevelState>(readStringValue(TextKeys.movesKey)) {
                @Override
                public Integer getValue(LevelState p) {
                    return p.moves;
                }

                @Override
                public void setValue(LevelState p, Integer v) {
                    p.moves = v;
                }
            });
            fields.add(new IntField<LevelState>(readStringValue(TextKeys.livesKey)) {
                @Override
                public Integer getValue(LevelState p) {
                    return p.timeLimit;
                }

                @Override
                public void setValue(LevelState p, Integer v) {
                    p.timeLimit = v;
                }
            });

            fields.add(new FloatField<LevelState>(readStringValue(TextKeys.speedKey)) {
                @Override
                public Float getValue(LevelState p) {
                    return p.elapsedTime;
                }

                @Override
                public void setValue(LevelState p, Float v) {
                    p.elapsedTime = v;
                }
            });
            // The enum is stored under its own key and assigned to slideDirection as read.
            fields.add(new EnumField<LevelState, PuzzleBoard.Direction>(readStringValue(TextKeys.candyTypeKey), PuzzleBoard.Direction.class) {
                @Override
                public PuzzleBoard.Direction getValue(LevelState p) {
                    return p.slideDirection;
                }

                @Override
                public void setValue(LevelState p, PuzzleBoard.Direction v) {
                    p.slideDirection = v;
                }
            });
        }
    };
}
