package app.sound;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.GameState;
import app.screens2.GameplayScreen;
import app.stage.Stage;
import app.ui3.Component;
import board.Cell;
import graphic.Image;
import shapes.LevelShape;

/**
 * The play board (GameGlobals.playBoard): the cells in rows [row][column] with the empty ring
 * around them, the area they are fitted into, and the clock of the gameplay modules, whose
 * onFrame runs on every refresh.
 */
public class GameBoard extends Component<GameBoard> implements LevelShape {

    static {
        ComponentHealth.allValid();
    }

    public PrintList<PrintList<Cell>> cells = new PrintList<>();

    /**
     * Set by GridPlanner.refreshState once a level is in play; GameController.onBoardCleared
     * clears it when the level is won.
     */
    public boolean active;

    /**
     * The widget the board is fitted into, and the largest width and height the board may take.
     */
    public Image image;
    public float width;
    public float height;

    /**
     * The board takes the screen width and the height between the top bar and a margin as tall
     * at the bottom, where the item bar sits; image spans that area unseen.
     */
    @Override
    public void onAttach() {
        width = GameState.screenWidth;
        height = GameState.screenHeight - 2 * GameplayScreen.topBarY;
        image = createChild("area").addSprite("bg_light").setClipSize(width, height).setOpacity(0);
    }

    public void setVisible(boolean visible) {
        target.setActive(visible);
    }

    /**
     * Runs once CellFactory has created every cell: the play loop starts on the new board.
     */
    public void finishBuild() {
        Stage.get(app.puzzle.GameController.class).completionListener.run();
    }

    @Override
    public void onRefresh() {
        Stage.frameAll();
    }
}
