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
import app.sound.SoundManager;
import app.stage.Stage;
import app.widgets.DragScroller;
import callback.BindingResult;
import game.util.Vector2;
import level.Board;

public class CellFactory extends GameGlobals {


    public static Vector2 createCell(int column, int sizeX, int row, int sizeY) {
        Vector2 ret = Features.computeCellPosition(column, LevelScene.primaryPercent, sizeX, row, LevelScene.secondaryPercent, sizeY);


        return ret;
    }


    public static void buildGrid(final SoundManager stage, Board boardData) {

        // ymax is the column count and ndata the row count, despite the names.
        int ymax = boardData.getWidth();
        int ndata = boardData.getHeight();

        int xseek = ymax;

        GridPlanner planner = Stage.get(GridPlanner.class);

        // Fit check and tile sizes both use dimensions minus 2; a dimension of exactly 2 makes a
        // tile-size divisor zero.
        boolean actualPlanner = planner.fitsInCapacity(ymax - 2, ndata - 2);

        if (actualPlanner) {
            // When the planner fits, tile width comes from the session grid width instead of the
            // board width.
            xseek = GameState.progressManager.position.x;
        }

        float tileW = stage.width / (xseek - 2);
        float tileH = stage.height / (ndata - 2);

        float baseScale = Features.fitScale(tileW, tileH, 1.0f);

        stage.setDuration(Globals.screenRatioFactor * baseScale);

        // Rows are appended to stage.rows without clearing it, so the stage must have no rows on
        // entry.
        for (int row : Features.range(ndata)) {

            PrintList<Cell> rowList = new PrintList<Cell>();
            stage.cells.add(rowList);
            for (int column : Features.range(ymax)) {

                Cell cell = stage.getNamedChild("Container", Cell.class).withStage(stage).setPositionTo(createCell(column, ymax, row, ndata)).setDuration(LevelScene.introCellScale);

                cell.withPosition(column, row);

                // candyIds is indexed [row][column]. Codes 1, 2 and 3 match what Cell.getType
                // later reports; any other value leaves the cell plain and ready.
                int cellType = boardData.candyIds.get(row).get(column);


                if (cellType == 1) {

                    cell.markBomb();


                } else if (cellType == 3) {
                    cell.fadeInPaint();

                } else if (cellType == 2) {

                    // The powerup index comes from nextCandyIds at the same position, and
                    // loadBombIcon must follow spawnPowerup.
                    int candyId = boardData.nextCandyIds.get(row).get(column);
                    cell.spawnPowerup(candyId);
                    cell.loadBombIcon();
                }


                rowList.add(cell);
            }

        }

        if (actualPlanner) {

            final float height = stage.getHeight();

            // A height of zero makes these float bounds infinite.
            DragScroller dragScroller = stage.findComponent(DragScroller.class).initHorizontal(playScreen, -360 / height, 360 / height, 100.0f)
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
