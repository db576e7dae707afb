/*
 * Writes the current play state into the progress tracker's save and flushes it. A mid-level save
 * stores a fresh board snapshot, the countdown time and the elapsed time. A win drops the level
 * and writes the next level index and the item counters. A loss drops the level and zeroes the
 * total score. Each of the four saving methods ends with saveValue, and buildSnapshot reads
 * GameGlobals.playBoard row by row.
 */
package app.level;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.stage.Stage;
import board.Cell;
import level.Board;

public class BoardState extends Stage<BoardState> {

    static {
        ComponentHealth.allValid();
    }

    public void saveState() {
        // The saved board is replaced as a whole, and the saved level must be non-null here, since
        // it is dereferenced without the check that updateBoardState makes.
        Globals.progressTracker.value.progress.level.board = buildSnapshot();

        Globals.progressTracker.value.progress.level.timer.setValue(gameScreen().countdown.getTime());

        Globals.progressTracker.value.progress.level.elapsedTime = gameScreen().elapsedClock.elapsed;
        Globals.progressTracker.saveValue();
    }

    public void saveWin(int levelIndex, int searchCount, int clockCount, int paintCount) {
        // Setting level to null makes GridPlanner.refreshState generate a new level with the new
        // index on its next run.
        Globals.progressTracker.value.progress.level = null;

        Globals.progressTracker.value.progress.levelIndex.setValue(levelIndex);
        Globals.progressTracker.value.searchCount.setValue(searchCount);
        Globals.progressTracker.value.clockCount.setValue(clockCount);
        Globals.progressTracker.value.paintCount.setValue(paintCount);
        Globals.progressTracker.saveValue();
    }

    /**
     * Each row gives two parallel lists of equal length: candy types, and powerup indexes with
     * -1 where a cell has no bomb.
     */
    public final Board buildSnapshot() {
        Board data = new Board();
        data.candyIds = new PrintList<>();
        data.nextCandyIds = new PrintList<>();

        // Rows keep the playBoard's row order, and cells keep their order within each row, so the
        // snapshot lines up with the board it came from.
        for (PrintList<Cell> cells : GameGlobals.playBoard.cells) {
            PrintList<Integer> ids = new PrintList<>();
            PrintList<Integer> pup = new PrintList<>();

            for (Cell cell : cells) {
                ids.add(cell.getType());
                if (cell.hasTile())
                    pup.add(cell.tile.index);
                else
                    pup.add(-1);
            }

            data.candyIds.add(ids);
            data.nextCandyIds.add(pup);
        }

        return data;
    }

    /**
     * Loss path: both the level and the total score reset to empty.
     */
    public void clearBoard() {
        Globals.progressTracker.value.progress.level = null;
        Globals.progressTracker.value.progress.totalScore.setValue(0L);

        Globals.progressTracker.saveValue();
    }

    public void updateBoardState() {
        // The level is null after saveWin or clearBoard, so the timer is skipped then, but the
        // save is still flushed.
        if (Globals.progressTracker.value.progress.level != null) {
            Globals.progressTracker.value.progress.level.timer.setValue(gameScreen().countdown.getTime());
            Globals.progressTracker.value.progress.level.elapsedTime = gameScreen().elapsedClock.elapsed;
        }
        Globals.progressTracker.saveValue();
    }

}
