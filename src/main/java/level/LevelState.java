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
    public float speed;
    public int lives;
    public PuzzleBoard.Direction candyType;

    static {
        ComponentHealth.allValid();
    }

    public static final FieldSerializer<LevelState> SERIALIZER = new FieldSerializer<LevelState>(LevelState.class) {
        @Override
        public void declareFields(PrintList<FieldBinding<LevelState>> fields) {
            // The board is replaced by reference. Its nested grids are handled by
            // Board.SERIALIZER.
            fields.add(new ConvertedField<LevelState, Board>(readString(TextKeys.j), Board.SERIALIZER) {
                @Override
                public Board getValue(LevelState v) {
                    return v.board;
                }

                @Override
                public void setValue(LevelState v, Board w) {
                    v.board = w;
                }
            });
            fields.add(new LongField<LevelState>(readString(TextKeys.k)) {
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
            // Timer and speed are both floats but are stored under separate keys, one through the
            // property and one as a plain field.
            fields.add(new FloatField<LevelState>(readString(TextKeys.H0)) {
                @Override
                public Float getValue(LevelState p) {
                    return p.timer.getValue();
                }

                @Override
                public void setValue(LevelState p, Float v) {
                    p.timer.setValue(v);
                }
            });
            fields.add(new IntField<LevelState>(readString(TextKeys.w0)) {
                @Override
                public Integer getValue(LevelState p) {
                    return p.moves;
                }

                @Override
                public void setValue(LevelState p, Integer v) {
                    p.moves = v;
                }
            });
            fields.add(new IntField<LevelState>(readString(TextKeys.M0)) {
                @Override
                public Integer getValue(LevelState p) {
                    return p.lives;
                }

                @Override
                public void setValue(LevelState p, Integer v) {
                    p.lives = v;
                }
            });

            fields.add(new FloatField<LevelState>(readString(TextKeys.l)) {
                @Override
                public Float getValue(LevelState p) {
                    return p.speed;
                }

                @Override
                public void setValue(LevelState p, Float v) {
                    p.speed = v;
                }
            });
            // The enum is stored under its own key and assigned to candyType as read.
            fields.add(new EnumField<LevelState, PuzzleBoard.Direction>(readString(TextKeys.m), PuzzleBoard.Direction.class) {
                @Override
                public PuzzleBoard.Direction getValue(LevelState p) {
                    return p.candyType;
                }

                @Override
                public void setValue(LevelState p, PuzzleBoard.Direction v) {
                    p.candyType = v;
                }
            });
        }
    };
}
