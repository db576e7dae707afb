/*
 * Holds a puzzle board as two row-major integer grids, candyIds for cell values and nextCandyIds
 * for the candy placed in each cell. Both grids are declared to the field serializer as nested
 * integer lists under their text keys, so a board round-trips as two arrays of arrays.
 */
package level;

import app.collections.PrintList;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;
import json.ConvertedField;
import json3.CommonSerializers;
import app.components.ComponentHealth;

public class Board extends GameGlobals {
    /** grid cell values, padded by one cell on every side */
    public PrintList<PrintList<Integer>> candyIds;
    /**
     * Built by LevelGenerator with the same shape as candyIds, holding -1 wherever no candy is
     * placed.
     */
    public PrintList<PrintList<Integer>> nextCandyIds;

    static {
        ComponentHealth.allValid();
    }

    public int getWidth() {
        // Width comes from the first row only, so candyIds needs at least one row and rows of
        // equal length.
        return candyIds.first().size();
    }

    public int getHeight() {
        return candyIds.size();
    }

    public static final FieldSerializer<Board> SERIALIZER = new FieldSerializer<Board>(Board.class) {
        @Override
        public void declareFields(PrintList<FieldBinding<Board>> fields) {
            // Each binding reads and replaces the whole outer list; rows are converted with the
            // int serializer at both levels.
            fields.add(new ConvertedField<Board, PrintList<PrintList<Integer>>>(readString(TextKeys.candyIdsKey), listOf(listOf(CommonSerializers.intSerializer))) {
                @Override
                public PrintList<PrintList<Integer>> getValue(Board board) {
                    return board.candyIds;
                }

                @Override
                public void setValue(Board board, PrintList<PrintList<Integer>> value) {
                    board.candyIds = value;
                }
            });
            fields.add(new ConvertedField<Board, PrintList<PrintList<Integer>>>(readString(TextKeys.nextCandyIdsKey), listOf(listOf(CommonSerializers.intSerializer))) {
                @Override
                public PrintList<PrintList<Integer>> getValue(Board board) {
                    return board.nextCandyIds;
                }

                @Override
                public void setValue(Board board, PrintList<PrintList<Integer>> value) {
                    board.nextCandyIds = value;
                }
            });
        }
    };
}
