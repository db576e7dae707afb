package app.puzzle;

import app.collections.IndexedValue;
import app.collections.PrintList;
import app.collections.SymmetricPair;
import app.game.GameGlobals;
import app.components.ComponentHealth;
import app.game.powerup.BombScreen;
import app.game.powerup.ColorSwapScreen;
import app.game.powerup.GemRetryScreen;
import app.game.powerup.SearchScreen;
import app.game.powerup.TimeBoostScreen;
import app.stage.Stage;
import board.Cell;
import board.Tile;
import callback.BindingResult;
import core.Direction;
import java.util.Iterator;

/**
 * Drives the play loop through chained listeners: completion, then check, then advance.
 */
public class GameController extends Stage<GameController>
{
    /**
     * Runs after an action: lets the level clock run again while the board is active, syncs piece targets,
     * then runs the board check.
     */
    public BindingResult completionListener = new BindingResult()
    {
        @Override
        public void run()
        {
            if (GameGlobals.playBoard.active)
                GameController.this.gameScreen().countdown.resumeTimer();

            GameController.this.getPuzzleBoard().syncPieceTargets();
            GameController.this.checkListener.run();
        }
    };
    public boolean running;
    public boolean ready = true;

    public BindingResult checkListener = new BindingResult()
    {
        @Override
        public void run()
        {
            // With no tiles left the board counts as cleared, and the check/advance chain
            // stops here.
            if (GameController.this.getTiles().size() == 0)
            {
                GameController.this.onBoardCleared();
                return;
            }

            // The first check consumes the ready flag and skips the piece animation. Later checks
            // animate.
            if (GameController.isReady(GameController.this))
                GameController.setReady(GameController.this, false);
            else
                GameController.this.getPuzzleBoard().animatePieces(GameController.this.linker().isIdle());

            // A board on which no two tiles can be joined (a saved one, or one that the slide has
            // just moved) is dealt again.
            if (!GameController.this.finder().hasMatch())
                GameController.this.refresh();

            GameController.this.advanceListener.run();
        }
    };

    public BindingResult advanceListener = new BindingResult()
    {
        @Override
        public void run()
        {
            // While a slide still moves, the check is scheduled again after 0.5, so check and
            // advance keep looping.
            if (!GameController.this.isBusy())
            {
                if (GameController.this.linker().isIdle())
                {
                    GameController.this.linker().advance();
                } else
                {
                    GameController.this.showHint();
                    GameController.this.start();
                }
            } else
                GameController.this.schedule(GameController.this.checkListener, 0.5F);
        }
    };

    static
    {
        ComponentHealth.allValid();
    }

    /**
     * start itself is included because its index equals its own. Callers discard it.
     */
    public PrintList<Tile> getTilesOfSameKind(Tile start)
    {
        PrintList<Tile> sameKind = new PrintList<Tile>();

        for (Tile cell : getTiles())
        {
            if (isSameKind(cell, start))
            {
                sameKind.add(cell);
            }
        }

        return sameKind;
    }

    /**
     * True while a slide still moves a cell: its sprite holds the target until the move ends.
     */
    public boolean isBusy()
    {
        for (PrintList<Cell> row : GameGlobals.playBoard.cells)
        {
            for (Cell cell : row)
            {
                if (cell.sprite != null)
                    return true;
            }
        }

        return false;
    }

    public boolean hasPaintedOrBombedTile()
    {
        for (Tile cell : getTiles())
        {
            if (cell.painted || cell.bombed)
                return true;
        }

        return false;
    }

    public void start()
    {
        this.running = true;
        gameScreen().resumeGame();
        get(BombScreen.class).enableAutoBombs();
        get(ColorSwapScreen.class).enableAutoPaint();
        get(GemRetryScreen.class).enableAutoRetry();
        get(SearchScreen.class).enableAutoSearch();
        get(TimeBoostScreen.class).enableAutoTimeBoost();
        linker().pause();
    }

    /**
     * Deals the kinds of the tiles out again over the same places, until two can be joined. Tiles
     * that no deal can join (walled apart) are left after a hundred deals. Bombed and painted tiles
     * keep their kind and image, so each still joins its flagged partner.
     */
    public void refresh()
    {
        PrintList<Tile> tiles = new PrintList<Tile>();
        for (Tile tile : getTiles())
            if (!tile.bombed && !tile.painted)
                tiles.add(tile);
        PrintList<Integer> kinds = new PrintList<Integer>();
        for (Tile tile : tiles)
            kinds.add(tile.index);

        int deals = 0;
        do
        {
            kinds.shuffle();
            for (IndexedValue<Tile> tile : tiles.entries())
            {
                tile.value.setIndex(kinds.get(tile.index));
                tile.value.updateIcon();
            }
        } while (tiles.size() > 1 && !finder().hasMatch() && ++deals < 100);
    }

    public void onBoardCleared()
    {
        // The board stops being active, so a completion still scheduled wins the level no second time.
        if (GameGlobals.playBoard.active)
        {
            GameGlobals.playBoard.active = false;
            gameScreen().completeLevel();
        }
    }

    public PrintList<SymmetricPair<Tile>> takePairs(int count)
    {
        PrintList<SymmetricPair<Tile>> pairs = new PrintList<SymmetricPair<Tile>>();
        // getTiles builds a fresh list, so removing from it leaves the board untouched.
        PrintList<Tile> remaining = getTiles().shuffle();

        while (remaining.size() > 0)
        {
            // A cell with no same-index partner is dropped, not paired later.
            Tile first = remaining.removeFirst();
            Iterator<Tile> iterator = remaining.iterator();

            while (iterator.hasNext())
            {
                Tile cell = iterator.next();

                if (isSameKind(first, cell))
                {
                    // The loop breaks right after this removal, so the iterator is never advanced
                    // over the changed list.
                    remaining.remove(cell);
                    pairs.add(new SymmetricPair<Tile>(first, cell));
                    break;
                }
            }

            // A count that is never reached, such as a negative one, yields every pair found.
            if (pairs.size() == count)
            {
                return pairs;
            }
        }

        return pairs;
    }

    public void stop()
    {
        this.running = false;
        gameScreen().pauseGame();
        get(BombScreen.class).disableAutoBombs();
        get(ColorSwapScreen.class).disableAutoPaint();
        get(GemRetryScreen.class).disableAutoRetry();
        get(SearchScreen.class).disableAutoSearch();
        get(TimeBoostScreen.class).disableAutoTimeBoost();
        linker().resume();
    }

    @Override
    public void onFrame()
    {
        // Stops only while running, when the board is active and the timer reads exactly zero.
        if (running && GameGlobals.playBoard.active && gameScreen().countdown.getTime() == 0.0F)
        {
            stop();
            gameScreen().offerRevive();
        }
    }

    public void showHint()
    {
        if (GameGlobals.playBoard.active)
            effects().glowTask.run();
    }

    public boolean isValidPosition(int column, int row)
    {
        // The row is checked first. Rows are separate lists, so the column is checked against that
        // row's own length.
        return GameGlobals.playBoard.cells.isValidIndex(row) && (GameGlobals.playBoard.cells.get(row).isValidIndex(column));
    }

    public boolean isEdgeCell(int column, int row, int columnCount, int rowCount)
    {
        // Out-of-range coordinates also count as edges. Example: columnCount 5 makes columns 0 and
        // 4 edges.
        return column <= 0 || column >= columnCount - 1 || row <= 0 || row >= rowCount - 1;
    }

    public boolean isSameKind(Tile start, Tile end)
    {
        return start.index == end.index;
    }

    public void onCellCleared(Tile cell)
    {
    }

    public static void setReady(GameController controller, boolean ready)
    {
        controller.ready = ready;
    }

    public static boolean isReady(GameController controller)
    {
        return controller.ready;
    }

    public Cell getNeighbor(Cell cell, Direction direction)
    {
        // No bounds check here, so callers test canMove first.
        return GameGlobals.playBoard.cells.get(cell.row + direction.ToY()).get(cell.column + direction.ToX());
    }

    public boolean canMove(Cell cell, Direction direction)
    {
        return isValidPosition(cell.column + direction.ToX(), cell.row + direction.ToY());
    }

    /**
     * Collects the tiles of the cells in row order and returns a new list on every call.
     */
    public PrintList<Tile> getTiles()
    {
        PrintList<Tile> tiles = new PrintList();
        Iterator<PrintList<Cell>> outer = GameGlobals.playBoard.cells.iterator();

        while (outer.hasNext())
        {
            Iterator<Cell> inner = outer.next().iterator();

            while (inner.hasNext())
            {
                Cell cell = inner.next();

                if (cell.hasTile())
                {
                    tiles.add(cell.tile);
                }
            }
        }

        return tiles;
    }
}
