package app.level;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.GameSettings;
import app.game.TextKeys;
import app.stage.Stage;
import app.tile.DepthAttribute;
import app.tile.SlotAttribute;
import core.Vector2Int;

public class LevelLayout extends Stage<LevelLayout> {

    static {
        ComponentHealth.allValid();
    }

    /**
     * Tiles to place: half the cell count times the configured tile factor. Debug max-candy mode
     * returns the full candy count instead.
     */
    public static int getTileCapacity(Vector2Int grid) {
        if (Features.isDebugMode()
                && ((GameSettings) Globals.debugConfig.value).maxCandy.value) {
            return GameGlobals.audioManager.size();
        }

        // The halving is integer division done before the float conversion, so a 5x3 grid gives 7
        // cells, not 7.5.
        float cells = grid.x * grid.y / 2;
        DepthAttribute attribute = TextKeys.tileFactor;
        float factor = Globals.getFloatOr(
                Globals.readString(attribute),
                Globals.readFloat(attribute));
        return (int) (cells * factor);
    }

    // Ramps up with the level, then grows every step levels, capped at the candy count.
    public static int getRowStart(int i) {
        if (Features.isDebugMode()
                && ((GameSettings) Globals.debugConfig.value).maxCandy.value) {
            return GameGlobals.audioManager.size();
        }

        float fi = i;
        SlotAttribute slotHandle = TextKeys.candyRamp;
        float ratio = fi * Globals.readFloat(slotHandle);
        SlotAttribute widthHandle = TextKeys.candyRampLevels;
        float stageFactor = ratio / Globals.readFloat(widthHandle);
        float base = Features.min(stageFactor, Globals.readFloat(slotHandle));

        // Before the ramp levels are reached the stride is negative and clamps to 0 extra.
        // Example: ramp 4, ramp levels 8, extra step 5, base 3, level 4 gives min(2, 4) + 3 + 0 =
        // 5.
        float overflow = fi - Globals.readFloat(widthHandle);
        float stride = overflow / Globals.readFloat(TextKeys.candyExtraStep);
        int extra = Features.max(0, (int) stride);

        int result = (int) (base + Globals.readInt(TextKeys.candyBase) + extra);
        return Features.min(result, GameGlobals.audioManager.size());
    }

    /**
     * Same formula as getRowStart with the slot keys, capped at slotMax, and with no debug
     * override.
     */
    public static int getColumnStart(int i) {
        float fi = i;
        SlotAttribute slotHandle = TextKeys.slotRamp;
        float ratio = fi * Globals.readFloat(slotHandle);
        SlotAttribute widthHandle = TextKeys.slotRampLevels;
        float stageFactor = ratio / Globals.readFloat(widthHandle);
        float base = Features.min(stageFactor, Globals.readFloat(slotHandle));

        float overflow = fi - Globals.readFloat(widthHandle);
        float stride = overflow / Globals.readFloat(TextKeys.slotExtraStep);
        int extra = Features.max(0, (int) stride);

        int result = (int) (base + Globals.readInt(TextKeys.slotBase) + extra);
        return Features.min(result, Globals.readInt(TextKeys.slotMax));
    }

    /**
     * Returns minutes from config and ignores the grid; the caller multiplies by 60.
     */
    public static int getTilePadding(Vector2Int grid) {
        return Globals.readInt(TextKeys.levelMinutes);
    }

}
