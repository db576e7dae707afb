package board;

import anim.timeline.AnimationPlayer;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.TextStyles;
import graphic.Image;
import app.motion.Button;
import app.puzzle.LevelScene;
import app.scene5.Scene;
import app.sound.GameBoard;
import app.stage.Stage;
import app.ui3.Component;
import core.Vector2Int;
import game.util.Vector2;

public class Cell extends Component<Cell> {

    public Image paintActor;
    public Image tileImage;

    public int column;
    public int row;
    public AnimationPlayer actionEffect;

    public GameBoard parentBoard;
    public Tile tile;

    /**
     * Starts true; fadeInPaint, placeTile and markCleared clear it, so only untouched cells stay
     * active.
     */
    public boolean untouched = true;

    public Vector2 sprite;

    public Button cellView;

    /**
     * Logs rather than throws when loadTileEffect has not run, which buildGrid only calls for
     * tile cells.
     */
    public void triggerAction() {

        if (actionEffect != null) {
            actionEffect.restart();
        } else {
            Features.logError("Error");
        }


    }

    public void hideCell() {
        cellView.first();
    }


    /**
     * Width is read from the first row, so all rows must have the same length.
     */
    public Vector2 buildSprite() {

        int width = parentBoard.cells.first().size();
        int height = parentBoard.cells.size();

        return CellFactory.createCell(column, width, row, height);
    }


    public void loadTileEffect() {
        actionEffect = getOrAddComponent(AnimationPlayer.class).setTransitions(TextStyles.animationCurves.transitions);
    }

    public Cell withPosition(int x, int y) {
        column = x;
        row = y;

        return this;
    }

    public Cell withBoard(GameBoard board) {
        this.parentBoard = board;

        return this;
    }

    public Image createTileImage() {
        return addImage(getImageName());
    }

    public String getImageName() {
        return GameState.gameConfig.defaultCellImage;
    }

    public void fadeInPaint() {
        untouched = false;
        paintActor = addImage(getImageName()).setAlphaLevel(0.7f);
    }

    public boolean isPlain() {
        return !hasPaint() && !hasTile();
    }

    /**
     * Depends on tile, not tileImage: markCleared sets tileImage without a tile, so that cell
     * still counts as plain.
     */
    public boolean hasTile() {
        return tile != null;
    }

    public boolean hasPaint() {
        return paintActor != null;
    }

    public boolean isUntouched() {
        return isPlain() && untouched;
    }

    public Vector2Int toPoint() {
        return new Vector2Int(column, row);
    }

    public String describe() {
        return column + ", " + row;
    }

    /**
     * cellView and tileImage must exist before setup, which reads owner.tileImage, and before
     * setAction is called on cellView.
     */
    public void placeTile(int activeIndex) {

        untouched = false;

        cellView = createButton(GameState.buttonFont);
        tileImage = createTileImage();


        tile = getOrAddComponent(Tile.class);

        tile.setup(this, activeIndex);

        cellView.setAction(Stage.get(Scene.class).changeListener.defer(tile));

    }

    /**
     * After this hasTile is false, so getType no longer reports 2.
     */
    public void clearOwner() {

        tile = null;
        cellView.second();
    }

    public void markCleared() {

        untouched = false;

        if (LevelScene.cellFlashEnabled) {

            // Without cellFlashEnabled only untouched changes and tileImage is left as it was.
            tileImage = addImage(getImageName()).setTint(LevelScene.cellFlashColor).setAlphaLevel(LevelScene.cellFlashAlpha);

        }

    }


    // 0: plain and still untouched, 1: plain, 2: holds a tile, 3: painted
    public int getType() {
        if (isUntouched()) return 0;
        if (isPlain()) return 1;
        if (hasTile()) return 2;
        if (hasPaint()) return 3;
        // Never reached: a cell that is not plain has a bomb or paint, and both are checked above.
        throw new RuntimeException("None of them!");
    }

    @Override
    public String toString() {
        return describe();
    }

    static {
        ComponentHealth.allValid();
    }
}
