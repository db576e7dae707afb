package app.level;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.GameSettings;
import app.game.ProgressManager;
import app.game.TextKeys;
import app.puzzle.PuzzleBoard;
import app.scene.Stopwatch;
import app.stage.Stage;
import core.Vector2Int;
import graphic.Image;
import app.grid.Grid;
import app.grid.GridFactory;
import level.LevelGenerator;
import level.LevelState;
import level.ProgressData;

public class GridPlanner extends Stage<GridPlanner> {

    static {
        ComponentHealth.allValid();
    }

    /**
     * Shrinks the cell size until the grid holds at least {@code slots} pairs of cells;
     * an odd cell count drops a column or a row, whichever keeps the larger scale.
     * Returns a Vector2Int(cols, rows).
     */
    public static Vector2Int fitGrid(int slots, Image image, float maxWidth, float maxHeight) {
        // Starts at 200 and shrinks 0.2% per pass, so the grid grows a little at a time until
        // enough pairs fit.
        float cellSize = 200f;
        int cols;
        int rows;
        do {
            cellSize = (float) (cellSize - 0.002 * cellSize);
            cols = (int) (image.getImageScale() / cellSize / Globals.screenRatioFactor);
            rows = (int) (image.getImageHeight() / cellSize / Globals.screenRatioFactor);

            // An odd cell count cannot be split into pairs. Compare the limiting scale after
            // dropping a column with the scale after dropping a row, and keep the larger.
            if ((cols * rows) % 2 == 1) {
                float scaleCols = Features.min(maxWidth / (cols - 1 - 1.8f), maxHeight / (rows - 2));
                float scaleRows = Features.min(maxWidth / (cols - 1.8f), maxHeight / (rows - 1 - 2));
                if (scaleCols > scaleRows) {
                    cols--;
                } else {
                    rows--;
                }
            }
        } while (cols * rows / 2 < slots);

        return new Vector2Int(cols, rows);
    }

    /**
     * Returns the first step, starting at 1, whose fitted grid has the same area as stageSize.
     * Some step must match, or the loop does not end.
     */
    public static int countGridSteps(Vector2Int stageSize, Image image, float maxWidth, float maxHeight) {
        int area = stageSize.area();
        int step = 0;
        do {
            step++;
        } while (area != fitGrid(LevelLayout.getColumnStart(step), image, maxWidth, maxHeight).area());
        return step;
    }

    /**
     * Extra columns are added only in a level, when the fitted grid already equals the full-screen
     * size and elapsedStage is past stepStage. Example: elapsed 12, step 10, extraColumnStep 2,
     * growth 1, max 3 gives 1 extra column.
     */
    public static Vector2Int applyPadding(int slots, Vector2Int stageSize, int stepStage,
                                          Image image, float maxWidth, float maxHeight,
                                          int elapsedStage, boolean inLevel) {
        Vector2Int fitted = fitGrid(slots, image, maxWidth, maxHeight);
        if (inLevel && fitted.equalsCoords(stageSize) && elapsedStage > stepStage) {
            int steps = (elapsedStage - stepStage) / Globals.readIntValue(TextKeys.extraColumnStep);
            int boost = Features.min(Globals.readIntValue(TextKeys.extraColumnMax),
                    Features.max(0, steps * Globals.readIntValue(TextKeys.extraColumnGrowth)));
            return new Vector2Int(fitted.x + boost, fitted.y);
        }
        return fitted;
    }

    /**
     * Builds any missing save parts. A new level is generated only when none is saved, so resuming
     * keeps the saved board.
     */
    public void refreshState() {
        if (Globals.inputManager.value.board == null) {
            Globals.inputManager.value.board = new ProgressData();
        }

        if (Globals.inputManager.value.board.unlockedCandies == null) {
            Globals.inputManager.value.board.unlockedCandies = GameGlobals.audioManager.getIndices();
        }
        if (Globals.inputManager.value.board.level == null) {
            int slots = LevelLayout.getColumnStart(Globals.inputManager.value.board.stars.getValue());
            Vector2Int gridSize = computeGridFor(slots, false,
                    Globals.inputManager.value.board.stars.getValue());
            Globals.inputManager.value.board.level = new LevelState();
            int capacity = LevelLayout.getTileCapacity(gridSize);
            Grid grid = GridFactory.createGrid(gridSize.x, gridSize.y);
            PrintList<Integer> candies = Globals.inputManager.value.board.unlockedCandies.copy();
            levelLayout();
            Globals.inputManager.value.board.level.board = LevelGenerator.generateLevel(
                    GameGlobals.soundManager,
                    grid,
                    candies.setSize(
                            LevelLayout.getRowStart(Globals.inputManager.value.board.stars.getValue())),
                    capacity
            );
            // lives is in seconds (minutes times 60), and the timer starts full.
            Globals.inputManager.value.board.level.lives = LevelLayout.getTilePadding(gridSize) * 60;
            Globals.inputManager.value.board.level.timer.setValue((float) Globals.inputManager.value.board.level.lives);
            // Bonus levels are the ones where stars+1 is divisible by bonusLevelPeriod, except
            // stars 0. For example, period 5 gives stars 4, 9 and 14. The token bag is refilled
            // and shuffled only when empty.
            if (Globals.inputManager.value.board.stars.getValue() != 0
                    && ((Globals.inputManager.value.board.stars.getValue() + 1) % Globals.readIntValue(TextKeys.bonusLevelPeriod)) == 0) {
                if (Globals.inputManager.value.board.tokens.size() == 0) {
                    Globals.inputManager.value.board.tokens.addAll(PuzzleBoard.Direction.values()).shuffle();
                }
                Globals.inputManager.value.board.level.candyType =
                        Globals.inputManager.value.board.tokens.removeLast();
            } else {
                Features.isDebugMode();
            }
        }

        // Everything below runs on every call, for both new and resumed levels.
        GameGlobals.soundManager.active = true;
        GameGlobals.playScreen.resetProgress();
        GameGlobals.playScreen.setTimeAnimated(Globals.inputManager.value.board.coins.getValue());
        // Shown level numbers start at 1, while stars starts at 0.
        GameGlobals.playScreen.setScoreCount(Globals.inputManager.value.board.stars.getValue() + 1);
        GameGlobals.playScreen.setSearchCount(Globals.inputManager.value.wins.getValue());
        GameGlobals.playScreen.setPaintCount(Globals.inputManager.value.losses.getValue());
        GameGlobals.playScreen.setClockCount(Globals.inputManager.value.deaths.getValue());
        GameGlobals.playScreen.setBombCount(Globals.inputManager.value.creditsEarned.getValue());
        GameGlobals.playScreen.setExtraCount(Globals.inputManager.value.rescues.getValue());
        GameGlobals.playScreen.setCoinCountAnimated(Globals.inputManager.value.tries.getValue());

        // The countdown restarts from the saved timer value, and scoreView continues from the
        // saved elapsed speed.
        gameScreen().boardView = schedule(null,
                Globals.inputManager.value.board.level.timer.getValue()
        ).clearDestroyOnComplete();
        gameScreen().scoreView = ((Stopwatch) GameGlobals.soundManager.findComponent(Stopwatch.class)).from(Globals.inputManager.value.board.level.speed).resume();

        GameGlobals.playScreen.onReturn();
    }

    public static Vector2Int fitGridForScreen(Image image, float maxWidth, float maxHeight) {
        return fitGrid(Globals.readIntValue(TextKeys.slotMax), image, maxWidth, maxHeight);
    }

    /**
     * Debug cell modes override the size: maxcell forces slotMax, lesscell returns a fixed 3x2 and
     * nocell an empty grid.
     */
    public final Vector2Int computeGridFor(int slots, boolean inLevel, int elapsedStage) {
        if (Features.isDebugMode()
                && ((GameSettings) Globals.network.value).debugCellType.value != null) {
            switch (((GameSettings) Globals.network.value).debugCellType.value) {
                case maxcell:
                    slots = Globals.readIntValue(TextKeys.slotMax);
                    break;
                case lesscell:
                    return new Vector2Int(3, 2);
                case nocell:
                    return new Vector2Int(0, 0);
                default:
                    break;
            }
        }
        Vector2Int stageSize = getCachedGridSize();
        int stepStage = getCachedGridCount();
        return applyPadding(slots, stageSize, stepStage,
                GameGlobals.soundManager.image,
                GameGlobals.soundManager.width,
                GameGlobals.soundManager.height,
                elapsedStage, inLevel);
    }

    /**
     * The full-screen grid for slotMax, computed once and kept in the session tracker.
     */
    public final Vector2Int getCachedGridSize() {
        ProgressManager progress = GameState.sessionTracker;
        if (progress.position == null) {
            progress.position = fitGridForScreen(
                    GameGlobals.soundManager.image,
                    GameGlobals.soundManager.width,
                    GameGlobals.soundManager.height);
        }
        return GameState.sessionTracker.position;
    }

    /**
     * 0 means not yet computed. countGridSteps returns at least 1, so a computed value never looks
     * unset.
     */
    public final int getCachedGridCount() {
        ProgressManager progress = GameState.sessionTracker;
        if (progress.count == 0) {
            Vector2Int size = getCachedGridSize();
            progress.count = countGridSteps(size,
                    GameGlobals.soundManager.image,
                    GameGlobals.soundManager.width,
                    GameGlobals.soundManager.height);
        }
        return GameState.sessionTracker.count;
    }

    public boolean fitsInCapacity(int capacity, int current) {
        return isBelowCapacity(capacity, current, getCachedGridSize());
    }

    /**
     * Strict comparison. Example: 12 cells, capacity 2, current 7 gives 12 < 14, which is true.
     */
    public static boolean isBelowCapacity(int capacity, int current, Vector2Int size) {
        return size.area() < capacity * current;
    }

}
