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

    /**
     * Stores the board, the remaining time and the elapsed speed, then flushes once.
     */
    public void saveState() {
        Globals.progressTracker.value.board.level.board = buildSnapshot();

        Globals.progressTracker.value.board.level.timer.setValue(gameScreen().boardView.getTime());

        Globals.progressTracker.value.board.level.speed = gameScreen().scoreView.elapsed;
        Globals.progressTracker.saveValue();
    }

    /**
     * Dropping the level makes the next refreshState build a new one; all counters go out in one
     * flush.
     */
    public void resizeBoard(int stars, int wins, int deaths, int losses) {
        Globals.progressTracker.value.board.level = null;

        Globals.progressTracker.value.board.stars.setValue(stars);
        Globals.progressTracker.value.wins.setValue(wins);
        Globals.progressTracker.value.deaths.setValue(deaths);
        Globals.progressTracker.value.losses.setValue(losses);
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

        for (PrintList<Cell> cells : GameGlobals.soundManager.cells) {
            PrintList<Integer> ids = new PrintList<>();
            PrintList<Integer> pup = new PrintList<>();

            for (Cell cell : cells) {
                ids.add(cell.getType());
                if (cell.hasBomb())
                    pup.add(cell.powerup.index);
                else
                    pup.add(-1);
            }

            data.candyIds.add(ids);
            data.nextCandyIds.add(pup);
        }

        return data;
    }

    /**
     * Loss path: both the level and the coins reset to empty.
     */
    public void clearBoard() {
        Globals.progressTracker.value.board.level = null;
        Globals.progressTracker.value.board.coins.setValue(0L);

        Globals.progressTracker.saveValue();
    }

    /**
     * The level may already be cleared, so it is null-checked; the save flushes either way.
     */
    public void updateBoardState() {
        if (Globals.progressTracker.value.board.level != null) {
            Globals.progressTracker.value.board.level.timer.setValue(gameScreen().boardView.getTime());
            Globals.progressTracker.value.board.level.speed = gameScreen().scoreView.elapsed;
        }
        Globals.progressTracker.saveValue();
    }

}
