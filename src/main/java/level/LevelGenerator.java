/*
 * Builds a Board from a grid and its shape mask. It counts the cells with value 2, picks candy ids
 * for half that many pairs, lays out a grid padded by one cell on each side, and hands one candy
 * from the shuffled list to each cell of value 2. The grid must pass isValid first, or a
 * RuntimeException is thrown.
 */
package level;

import app.collections.PrintList;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.grid.Grid;
import app.components.ComponentHealth;
import shapes.LevelShape;

public class LevelGenerator extends GameGlobals {
    static {
        ComponentHealth.allValid();
    }

    public static final int countTileCells(Grid grid) {
        int cells = 0;
        // Only cells equal to 2 are counted; every other value is ignored.
        for (PrintList<Integer> row : grid.cellRows) {
            for (int cell : row)
                if (cell == 2) cells++;
        }
        return cells;
    }

    public static final Board generateLevel(LevelShape shape, Grid grid,
                                            PrintList<Integer> unlockedCandies, int candiesToPlay) {
        if (!grid.isValid())
            throw new RuntimeException("Level data is not valid");

        Board board = new Board();

        int count = countTileCells(grid);

        // Integer division, so 10 cells give 5 pairs, and 11 cells also give 5.
        int pairs = count / 2;
        log(
                TextStyles.ansiBlue + "pair: " + pairs + ", "
                + "candiesNumToPlay: " + candiesToPlay + ", "
                + "unlockedCandies: " + unlockedCandies.size()
        );
        log(TextStyles.ansiBlue + "unlockedCandies: " + unlockedCandies);
        // No more distinct ids than there are pairs are picked; with 5 pairs and candiesToPlay 8,
        // only 5 are drawn.
        PrintList<Integer> candies =
                candyPalette.pickRandom(unlockedCandies, min(candiesToPlay, pairs));

        log(TextStyles.ansiBlue + "candies: " + candies);

        // Resized to the pair count, then to the cell count, then shuffled; the fill loop below
        // removes one entry per cell of value 2.
        candies.resize(pairs).resize(count).shuffle();

        //create board data
        board.candyIds = new PrintList<>();

        // count + padding
        int height = grid.getRowCount() + 2;
        // Padding adds two to each size, so a grid of 3 rows and 4 columns yields a board of 5 by
        // 6.
        int width = grid.getColumns() + 2;

        for (int i = 0; i < height; i++) {
            PrintList<Integer> row = new PrintList<>();
            board.candyIds.add(row);
            for (int j = 0; j < width; j++) {
                // The mask must report every border cell as empty, because any other border cell
                // would read the grid at index -1 or one past its last row or column.
                if (shape.mask.isEmptyCell(j, i, width, height)) {
                    row.add(0);
                } else
                    row.add(grid.cellRows.get(i - 1).get(j - 1));
            }
        }

        board.nextCandyIds = new PrintList<>();
        for (PrintList<Integer> row : board.candyIds) {
            PrintList<Integer> nextRow = new PrintList<>();
            board.nextCandyIds.add(nextRow);
            for (Integer cell : row) {
                // Only cells of value 2 take a candy; all others get -1, so both grids share the
                // same shape.
                if (cell == 2) {
                    nextRow.add(candies.removeFirst());
                } else nextRow.add(-1);
            }
        }

        // Leftover candies are only logged as non-fatal, and the board is still returned.
        if (!(candies.size() == 0))
            Globals.logNonFatal(new RuntimeException("candyTextureIds size != 0 " + grid.describe()));

        log(Grid.SERIALIZER.format(grid));

        log(Board.SERIALIZER.format(board));
        return board;
    }
}
