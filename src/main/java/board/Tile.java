package board;

import actions.TimedAction;
import app.components.ComponentHealth;
import app.core.GameState;
import app.game.GameGlobals;
import app.ui2.Styleable;
import app.ui3.Component;

public class Tile extends Component<Tile> {
    public Cell owner;
    public int index;
    public boolean flagged;
    public Styleable paintIcon;
    public Styleable bombIcon;
    public boolean bombed;

    public boolean painted;

    /**
     * Set by LevelScene.highlightPiece; the hint and glow effects shown on this tile.
     */
    public boolean highlighted;
    public TimedAction searchEffect;
    public TimedAction glowEffect;

    /**
     * Owner must be assigned before updateIcon, which reads owner.tileImage.
     */
    public void setup(Cell owner, int index) {
        this.owner = owner;
        setIndex(index);
        updateIcon();
    }

    public void applyPaint() {
        painted = true;

        owner.tileImage.setImageName(GameState.gameConfig.paintImage);
    }

    public void applyBomb() {
        bombed = true;

        owner.tileImage.setImageName(GameState.gameConfig.bombImage);
    }

    public void updateIcon() {
        owner.tileImage.setImageName(GameGlobals.candyPalette.nameAt(index));
    }

    /**
     * A tile glows unless its glow effect is still playing.
     */
    public boolean canGlow() {
        return glowEffect == null || !glowEffect.isActive();
    }

    public void setIndex(int index) {
        this.index = index;

    }

    /**
     * Only hides the owner's view; owner.tile stays set until Cell.clearOwner runs.
     */
    public void removeFromOwner() {
        owner.hideCell();
    }

    /**
     * slideIn and slideOut pass the same two values in opposite order, so one reverses the other.
     */
    public void slideIn(float duration) {
        owner.tileImage.animate(1.0f, 0.0f, duration);
    }

    public void slideOut(float duration) {
        owner.tileImage.animate(0.0f, 1.0f, duration);
    }

    @Override
    public String toString() {
        // Column 3, row 5, index 2 prints as "[3,5:2]".
        return "[" + owner.column + "," + owner.row + ":" + index + "]";
    }

    static {
        ComponentHealth.allValid();
    }
}
