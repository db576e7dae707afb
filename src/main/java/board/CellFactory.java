package board;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.game.GameGlobals;
import interpolators.Interpolator;
import app.level.GridPlanner;
import app.puzzle.LevelScene;
import app.sound.GameBoard;
import app.stage.Stage;
import app.widgets.DragScroller;
import callback.BindingResult;
import game.util.Vector2;
import level.Board;

public class CellFactory extends GameGlobals {


    public static Vector2 createCell(int column, int sizeX, int row, int sizeY) {
        return Features.computeCellPosition(column, LevelScene.primaryPercent, sizeX, row, LevelScene.secondaryPercent, sizeY);
    }


    public static void buildGrid(final GameBoard stage, Board boardData) {

        int columns = boardData.getWidth();
        int rows = boardData.getHeight();

        int tileColumns = columns;

        GridPlanner planner = Stage.get(GridPlanner.class);

        // Fit check and tile sizes both use dimensions minus 2; a dimension of exactly 2 makes a
        // tile-size divisor zero.
        boolean scrolls = planner.exceedsScreenGrid(columns - 2, rows - 2);

        if (scrolls) {
            // When the board exceeds the screen grid, tile width comes from the session grid width
            // instead of the board width.
            tileColumns = GameState.progressManager.screenGrid.x;
        }

        float tileW = stage.width / (tileColumns - 2);
        float tileH = stage.height / (rows - 2);

        float baseScale = Features.fitScale(tileW, tileH, 1.0f);

        stage.setNodeScale(Globals.screenRatioFactor * baseScale);

        // Rows are appended to stage.cells without clearing it, so the board must have no rows on
        // entry.
        for (int row : Features.range(rows)) {

            PrintList<Cell> rowList = new PrintList<Cell>();
            stage.cells.add(rowList);
            for (int column : Features.range(columns)) {

                Cell cell = stage.addNamedChildWithComponent("Container", Cell.class).withBoard(stage).setPositionTo(createCell(column, columns, row, rows)).setNodeScale(LevelScene.introCellScale);

                cell.withPosition(column, row);

                // candyIds is indexed [row][column]. Codes 1, 2 and 3 match what Cell.getType
                // later reports; any other value leaves the cell plain and ready.
                int cellType = boardData.candyIds.get(row).get(column);


                if (cellType == 1) {

                    cell.markCleared();


                } else if (cellType == 3) {
                    cell.fadeInPaint();

                } else if (cellType == 2) {

                    // The powerup index comes from nextCandyIds at the same position, and
                    // loadTileEffect must follow placeTile.
                    int candyId = boardData.nextCandyIds.get(row).get(column);
                    cell.placeTile(candyId);
                    cell.loadTileEffect();
                }


                rowList.add(cell);
            }

        }

        if (scrolls) {

            final float height = stage.getNodeY();

            // A height of zero makes these float bounds infinite.
            DragScroller dragScroller = stage.getOrAddComponent(DragScroller.class).initHorizontal(playScreen, -360 / height, 360 / height, 100.0f)
                    .setBounds(stage.cells.last().first(), stage.cells.first().last()).resetScroll();


            // Culling is enabled only after the 1 second intro, not while the board still moves in.
            stage.runAction(new BindingResult() {
                @Override
                public void run() {
                    dragScroller.enableCulling();
                }

            }, 1f);

            playScreen.onReturn();


        }

        // Runs in both paths, after every cell has been created.
        stage.finishBuild();

    }

    static {
        ComponentHealth.allValid();
    }
}
