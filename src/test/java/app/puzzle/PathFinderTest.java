/*
 * Builds small boards into the shared GameGlobals.playBoard and asks the PathFinder taken from
 * Stage whether two tiles connect and which path joins them. board() must run before Stage.get and
 * the finder calls in each test, because they all read the global board. corners() turns a found
 * path into text by wrapping each cell's describe() output in parentheses. The tests cover a
 * two-turn match, a pair that would need three turns, and a path through the empty outer ring.
 */
package app.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.collections.PrintList;
import app.game.GameGlobals;
import app.sound.GameBoard;
import app.stage.Stage;
import app.util2.TaggedValue;
import board.Cell;
import board.Tile;
import org.junit.Test;

/**
 * Boards are given row by row, row 0 first (Direction.up is +1 row). '.' is an empty cell, a letter
 * a tile of that kind. The outer ring stays empty, as LevelGenerator leaves it.
 */
public class PathFinderTest {

    /**
     * Each character becomes a cell at (column, row), and each letter becomes a tile whose index
     * is the letter minus 'A', so 'A' is 0. Cell and tile link both ways through cell.tile and
     * tile.owner.
     */
    private static void board(String... rows) {
        GameBoard board = new GameBoard();
        for (int r = 0; r < rows.length; r++) {
            PrintList<Cell> row = new PrintList<>();
            for (int c = 0; c < rows[r].length(); c++) {
                Cell cell = new Cell().withPosition(c, r);
                if (rows[r].charAt(c) != '.') {
                    Tile tile = new Tile();
                    tile.owner = cell;
                    tile.setIndex(rows[r].charAt(c) - 'A');
                    cell.tile = tile;
                }
                row.add(cell);
            }
            board.cells.add(row);
        }
        GameGlobals.playBoard = board;
    }

    private static Tile tile(int column, int row) {
        return GameGlobals.playBoard.cells.get(row).get(column).tile;
    }

    /**
     * It asserts the path is set before reading its value, so a missing path fails here instead of
     * yielding text.
     */
    private static String corners(TaggedValue<PrintList<Cell>> path) {
        assertTrue(path.isSet);
        StringBuilder text = new StringBuilder();
        for (Cell cell : path.value) {
            text.append('(').append(cell.describe()).append(')');
        }
        return text.toString();
    }

    @Test
    public void pairWithTwoTurnsMatchesAndGivesItsCorners() {
        // With A at (1, 1) and (3, 3) and column 2 empty, the path runs right, down column 2, then
        // right again, which is two turns.
        board(".....",
              ".A.X.",
              ".X.X.",
              ".X.A.",
              ".....");
        PathFinder finder = Stage.get(PathFinder.class);

        assertTrue(finder.isConnectable(tile(1, 1), tile(3, 3)));
        assertEquals("(1, 1)(2, 1)(2, 3)(3, 3)",
                corners(finder.findBestPath(tile(1, 1), tile(3, 3))));
    }

    @Test
    public void pairNeedingThreeTurnsDoesNotMatch() {
        // X at (2, 1) blocks the row and X at (3, 2) blocks column 3. The remaining route goes
        // left, down column 0, along row 4 and up, which is three turns, so both calls reject the
        // pair.
        board(".....",
              ".AX..",
              ".X.X.",
              ".X.A.",
              ".....");
        PathFinder finder = Stage.get(PathFinder.class);

        assertFalse(finder.isConnectable(tile(1, 1), tile(3, 3)));
        assertFalse(finder.findBestPath(tile(1, 1), tile(3, 3)).isSet);
    }

    @Test
    public void pathRunsAroundTheBoardEdge() {
        // The A tiles are split by X at (2, 1), so the path goes up into ring row 0, across it and
        // back down, which is two turns.
        board(".....",
              ".AXA.",
              ".XXX.",
              ".XXX.",
              ".....");
        PathFinder finder = Stage.get(PathFinder.class);

        assertEquals("(1, 1)(1, 0)(3, 0)(3, 1)",
                corners(finder.findBestPath(tile(1, 1), tile(3, 1))));
    }
}
