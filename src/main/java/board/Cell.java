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
import app.sound.SoundManager;
import app.stage.Stage;
import app.ui3.Component;
import core.Vector2Int;
import game.util.Vector2;

public class Cell extends Component<Cell> {

    public Image paintActor;
    public Image bombActor;

    public int column;
    public int row;
    public AnimationPlayer actionEffect;

    public SoundManager stage;
    public PowerupCell powerup;

    /**
     * Starts true; fadeInPaint, spawnPowerup and markBomb clear it, so only untouched cells stay
     * active.
     */
    public boolean ready2 = true;

    public Vector2 sprite;

    public Button cellView;

    /**
     * Logs rather than throws when loadBombIcon has not run, which buildGrid only calls for
     * powerup cells.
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

        int width = stage.cells.first().size();
        int height = stage.cells.size();

        Vector2 ret = CellFactory.createCell(column, width, row, height);

        return ret;
    }


    public void loadBombIcon() {
        actionEffect = findComponent(AnimationPlayer.class).setTransitions(TextStyles.animationCurves.transitions);
    }

    public Cell withPosition(int x, int y) {
        column = x;
        row = y;

        return this;
    }

    public Cell withStage(SoundManager stage) {
        this.stage = stage;

        return this;
    }

    public Image createBombActor() {
        return getTexture(getStageName());
    }

    public String getStageName() {
        return GameState.gameConfig.cell_default;
    }

    public void fadeInPaint() {
        ready2 = false;
        paintActor = getTexture(getStageName()).setAlphaLevel(0.7f);
    }

    public boolean isPlain() {
        return !hasPaint() && !hasBomb();
    }

    /**
     * Depends on powerup, not bombActor: markBomb sets bombActor without a powerup, so that cell
     * still counts as plain.
     */
    public boolean hasBomb() {
        return powerup != null;
    }

    public boolean hasPaint() {
        return paintActor != null;
    }

    public boolean isActive2() {
        return isPlain() && ready2;
    }

    public Vector2Int toPoint() {
        return new Vector2Int(column, row);
    }

    public String describe() {
        return column + ", " + row;
    }

    /**
     * cellView and bombActor must exist before setup, which reads owner.bombActor, and before
     * setAction is called on cellView.
     */
    public void spawnPowerup(int activeIndex) {

        ready2 = false;

        cellView = getFont(GameState.buttonFont);
        bombActor = createBombActor();


        powerup = findComponent(PowerupCell.class);

        powerup.setup(this, activeIndex);

        cellView.setAction(Stage.get(Scene.class).changeListener.defer(powerup));

    }

    /**
     * After this hasBomb is false, so getType no longer reports 2.
     */
    public void clearOwner() {

        powerup = null;
        cellView.second();
    }

    public void markBomb() {

        ready2 = false;

        if (LevelScene.cellFlashEnabled) {

            // Without useShadow only ready2 changes and bombActor is left as it was.
            bombActor = getTexture(getStageName()).setTint(LevelScene.cellFlashColor).setAlphaLevel(LevelScene.cellFlashAlpha);

        }

    }


    // 0: plain and still ready, 1: plain, 2: holds a powerup, 3: painted
    public int getType() {
        if (isActive2()) return 0;
        if (isPlain()) return 1;
        if (hasBomb()) return 2;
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
