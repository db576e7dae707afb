/*
 * Sizes the board grid from the board image and builds a new level when the save holds none.
 * fitGrid shrinks a cell size until the grid holds enough pairs. The full-screen grid and the
 * first level that reaches it are computed once and cached on GameState.progressManager.
 * addExtraColumns widens grids for levels past that point. refreshState fills in missing save
 * parts, generates the board, time limit and bonus slide direction, pushes the counters to
 * playScreen, and starts the countdown and stopwatch from the saved values.
 */
package app.level;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.game.GameGlobals;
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
        // Starts at 200 and shrinks by 0.2% each pass, so 200 becomes 199.6. Each pass can only
        // add cells.
        float cellSize = 200f;
        int cols;
        int rows;
        do {
            cellSize = (float) (cellSize - 0.002 * cellSize);
            // Columns come from the widget width and rows from the image height, each divided by
            // screenRatioFactor and truncated.
            cols = (int) (image.getWidgetWidth() / cellSize / Globals.screenRatioFactor);
            rows = (int) (image.getImageHeight() / cellSize / Globals.screenRatioFactor);

            // Cells are used in pairs, so an odd product such as 5 by 3, which is 15, drops one
            // line.
            if ((cols * rows) % 2 == 1) {
                // Estimates the cell scale after dropping a column and after dropping a row, and
                // keeps the cut that allows the larger scale.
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
     * Returns the first step, starting at 1, whose fitted grid has the same area as screenGrid.
     * Some step must match, or the loop does not end.
     */
    public static int countGridSteps(Vector2Int screenGrid, Image image, float maxWidth, float maxHeight) {
        int area = screenGrid.area();
        int step = 0;
        do {
            step++;
        } while (area != fitGrid(LevelLayout.getSlotCount(step), image, maxWidth, maxHeight).area());
        return step;
    }

    /**
     * Extra columns are added only in a level, when the fitted grid already equals the full-screen
     * size and levelIndex is past screenGridLevel. Example: level 12, screen-grid level 10,
     * extraColumnStep 2, growth 1, max 3 gives 1 extra column.
     */
    public static Vector2Int addExtraColumns(int slots, Vector2Int screenGrid, int screenGridLevel,
                                             Image image, float maxWidth, float maxHeight,
                                             int levelIndex, boolean inLevel) {
        Vector2Int fitted = fitGrid(slots, image, maxWidth, maxHeight);
        if (inLevel && fitted.equalsCoords(screenGrid) && levelIndex > screenGridLevel) {
            // Integer division rounds steps down, so level 13 with screen-grid level 10 and step 2
            // gives 1 step.
            int steps = (levelIndex - screenGridLevel) / Globals.readInt(TextKeys.extraColumnStep);
            int boost = Features.min(Globals.readInt(TextKeys.extraColumnMax),
                    Features.max(0, steps * Globals.readInt(TextKeys.extraColumnGrowth)));
            return new Vector2Int(fitted.x + boost, fitted.y);
        }
        return fitted;
    }

    public void refreshState() {
        // Missing parts of the save are created here, so a new save can start without them.
        if (Globals.progressTracker.value.progress == null) {
            Globals.progressTracker.value.progress = new ProgressData();
        }

        if (Globals.progressTracker.value.progress.unlockedCandies == null) {
            Globals.progressTracker.value.progress.unlockedCandies = GameGlobals.candyPalette.getIndices();
        }
        if (Globals.progressTracker.value.progress.level == null) {
            int slots = LevelLayout.getSlotCount(Globals.progressTracker.value.progress.levelIndex.getValue());
            // inLevel is false here, so addExtraColumns returns the fitted grid with no extra
            // columns.
            Vector2Int gridSize = computeGridFor(slots, false,
                    Globals.progressTracker.value.progress.levelIndex.getValue());
            Globals.progressTracker.value.progress.level = new LevelState();
            int capacity = LevelLayout.getTileCapacity(gridSize);
            Grid grid = GridFactory.createGrid(gridSize.x, gridSize.y);
            PrintList<Integer> candies = Globals.progressTracker.value.progress.unlockedCandies.copy();
            levelLayout();
            // The candy list is cut to the current level's candy count before generation, so only
            // that many unlocked types go on the board.
            Globals.progressTracker.value.progress.level.board = LevelGenerator.generateLevel(
                    GameGlobals.playBoard,
                    grid,
                    candies.setSize(
                            LevelLayout.getCandyCount(Globals.progressTracker.value.progress.levelIndex.getValue())),
                    capacity
            );
            // timeLimit is in seconds (minutes times 60), and the timer starts full.
            Globals.progressTracker.value.progress.level.timeLimit = LevelLayout.getLevelMinutes(gridSize) * 60;
            Globals.progressTracker.value.progress.level.timer.setValue((float) Globals.progressTracker.value.progress.level.timeLimit);
            // Bonus levels are the ones where levelIndex+1 is divisible by bonusLevelPeriod, except
            // levelIndex 0. For example, period 5 gives levelIndex 4, 9 and 14. The direction bag is
            // refilled and shuffled only when empty.
            if (Globals.progressTracker.value.progress.levelIndex.getValue() != 0
                    && ((Globals.progressTracker.value.progress.levelIndex.getValue() + 1) % Globals.readInt(TextKeys.bonusLevelPeriod)) == 0) {
                if (Globals.progressTracker.value.progress.directionBag.size() == 0) {
                    Globals.progressTracker.value.progress.directionBag.addAll(PuzzleBoard.Direction.values()).shuffle();
                }
                // One direction is taken per bonus level, and the bag is refilled only once it is
                // empty, so every direction is used before any repeats.
                Globals.progressTracker.value.progress.level.slideDirection =
                        Globals.progressTracker.value.progress.directionBag.removeLast();
            } else {
                Features.isDebugMode();
            }
        }

        // While active is true, SpeedController updates the progress bar and time label each
        // frame.
        GameGlobals.playBoard.active = true;
        GameGlobals.playScreen.resetProgress();
        GameGlobals.playScreen.setTimeAnimated(Globals.progressTracker.value.progress.totalScore.getValue());
        // Shown level numbers start at 1, while levelIndex starts at 0.
        GameGlobals.playScreen.setScoreCount(Globals.progressTracker.value.progress.levelIndex.getValue() + 1);
        GameGlobals.playScreen.setSearchCount(Globals.progressTracker.value.searchCount.getValue());
        GameGlobals.playScreen.setPaintCount(Globals.progressTracker.value.paintCount.getValue());
        GameGlobals.playScreen.setClockCount(Globals.progressTracker.value.clockCount.getValue());
        GameGlobals.playScreen.setBombCount(Globals.progressTracker.value.bombCount.getValue());
        GameGlobals.playScreen.setExtraCount(Globals.progressTracker.value.extraCount.getValue());
        GameGlobals.playScreen.setCoinCountAnimated(Globals.progressTracker.value.coins.getValue());

        // The countdown restarts from the saved timer value, and elapsedClock continues from the
        // saved elapsed speed.
        gameScreen().countdown = schedule(null,
                Globals.progressTracker.value.progress.level.timer.getValue()
        ).clearDestroyOnComplete();
        // The stopwatch component is fetched or added on the play board, then started from the
        // saved elapsed time.
        gameScreen().elapsedClock = ((Stopwatch) GameGlobals.playBoard.getOrAddComponent(Stopwatch.class)).from(Globals.progressTracker.value.progress.level.elapsedTime).resume();

        GameGlobals.playScreen.onReturn();
    }

    public static Vector2Int fitGridForScreen(Image image, float maxWidth, float maxHeight) {
        return fitGrid(Globals.readInt(TextKeys.slotMax), image, maxWidth, maxHeight);
    }

    public final Vector2Int computeGridFor(int slots, boolean inLevel, int levelIndex) {
        // Debug cell types override sizing: maxcell uses slotMax slots, lesscell returns 3 by 2,
        // and nocell returns 0 by 0.
        if (Features.isDebugMode()
                && Globals.debugConfig.value.debugCellType.value != null) {
            switch (Globals.debugConfig.value.debugCellType.value) {
                case maxcell:
                    slots = Globals.readInt(TextKeys.slotMax);
                    break;
                case lesscell:
                    return new Vector2Int(3, 2);
                case nocell:
                    return new Vector2Int(0, 0);
                default:
                    break;
            }
        }
        Vector2Int screenGrid = getScreenGrid();
        int screenGridLevel = getScreenGridLevel();
        return addExtraColumns(slots, screenGrid, screenGridLevel,
                GameGlobals.playBoard.image,
                GameGlobals.playBoard.width,
                GameGlobals.playBoard.height,
                levelIndex, inLevel);
    }

    public final Vector2Int getScreenGrid() {
        ProgressManager progress = GameState.progressManager;
        // Computed on first use with slotMax slots and kept on progressManager, so later calls
        // skip fitGrid.
        if (progress.screenGrid == null) {
            progress.screenGrid = fitGridForScreen(
                    GameGlobals.playBoard.image,
                    GameGlobals.playBoard.width,
                    GameGlobals.playBoard.height);
        }
        return GameState.progressManager.screenGrid;
    }

    public final int getScreenGridLevel() {
        ProgressManager progress = GameState.progressManager;
        // Zero marks a value not yet computed. countGridSteps starts at step 1, so a computed
        // result is never 0.
        if (progress.screenGridLevel == 0) {
            Vector2Int size = getScreenGrid();
            progress.screenGridLevel = countGridSteps(size,
                    GameGlobals.playBoard.image,
                    GameGlobals.playBoard.width,
                    GameGlobals.playBoard.height);
        }
        return GameState.progressManager.screenGridLevel;
    }

    public boolean exceedsScreenGrid(int columns, int rows) {
        return exceedsGrid(columns, rows, getScreenGrid());
    }

    /**
     * Strict comparison. Example: 12 cells, 2 columns, 7 rows give 12 < 14, which is true.
     */
    public static boolean exceedsGrid(int columns, int rows, Vector2Int size) {
        return size.area() < columns * rows;
    }

}
