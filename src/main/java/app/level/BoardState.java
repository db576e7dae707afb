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
        Globals.inputManager.save.board.level.board = buildSnapshot();

        Globals.inputManager.save.board.level.timer.set(gameScreen().boardView.getTime());

        Globals.inputManager.save.board.level.speed = gameScreen().scoreView.elapsed;
        Globals.inputManager.flush();
    }

    /**
     * Dropping the level makes the next refreshState build a new one; all counters go out in one
     * flush.
     */
    public void resizeBoard(int stars, int wins, int deaths, int losses) {
        Globals.inputManager.save.board.level = null;

        Globals.inputManager.save.board.stars.set(stars);
        Globals.inputManager.save.wins.set(wins);
        Globals.inputManager.save.deaths.set(deaths);
        Globals.inputManager.save.losses.set(losses);
        Globals.inputManager.flush();
    }

    /**
     * Each column gives two parallel lists of equal length: candy types, and powerup indexes with
     * -1 where a cell has no bomb.
     */
    public final Board buildSnapshot() {
        Board data = new Board();
        data.candyIds = new PrintList<>();
        data.nextCandyIds = new PrintList<>();

        for (PrintList<Cell> cells : GameGlobals.soundManager.columns) {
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
        Globals.inputManager.save.board.level = null;
        Globals.inputManager.save.board.coins.set(0L);

        Globals.inputManager.flush();
    }

    /**
     * The level may already be cleared, so it is null-checked; the save flushes either way.
     */
    public void updateBoardState() {
        if (Globals.inputManager.save.board.level != null) {
            Globals.inputManager.save.board.level.timer.set(gameScreen().boardView.getTime());
            Globals.inputManager.save.board.level.speed = gameScreen().scoreView.elapsed;
        }
        Globals.inputManager.flush();
    }

}
