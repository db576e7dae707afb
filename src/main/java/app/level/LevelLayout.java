/*
 * Turns a level index into tuning numbers read from Globals keys: how many candy types are in
 * play, how many pair slots the grid needs, how many tiles a grid holds, and the level's minutes.
 * getCandyCount and getSlotCount share a formula that ramps up and then adds a step every few
 * levels, each with its own keys and cap. In debug mode the maxCandy flag replaces the candy count
 * and the tile capacity with the palette size.
 */
package app.level;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.stage.Stage;
import app.tile.RemoteFloatKey;
import app.tile.FloatKey;
import core.Vector2Int;

public class LevelLayout extends Stage<LevelLayout> {

    static {
        ComponentHealth.allValid();
    }

    public static int getTileCapacity(Vector2Int grid) {
        if (Features.isDebugMode()
                && Globals.debugConfig.value.maxCandy.value) {
            return GameGlobals.candyPalette.size();
        }

        // grid.x * grid.y / 2 is integer division before the float conversion, so 5 by 3 gives 7,
        // which is then multiplied by the factor and truncated.
        float cells = grid.x * grid.y / 2;
        RemoteFloatKey attribute = TextKeys.tileFactor;
        float factor = Globals.getFloatOr(
                Globals.readString(attribute),
                Globals.readFloat(attribute));
        return (int) (cells * factor);
    }

    // Ramps up with the level, then grows every step levels, capped at the candy count.
    public static int getCandyCount(int i) {
        if (Features.isDebugMode()
                && Globals.debugConfig.value.maxCandy.value) {
            return GameGlobals.candyPalette.size();
        }

        float fi = i;
        FloatKey rampHandle = TextKeys.candyRamp;
        float ratio = fi * Globals.readFloat(rampHandle);
        FloatKey rampLevelsHandle = TextKeys.candyRampLevels;
        float stageFactor = ratio / Globals.readFloat(rampLevelsHandle);
        // Example with ramp 2, rampLevels 10, extraStep 5 and base 3: level 5 gives min(1, 2) + 3
        // + 0 = 4, and level 20 gives min(4, 2) + 3 + 2 = 7 before the palette cap.
        float base = Features.min(stageFactor, Globals.readFloat(rampHandle));

        float overflow = fi - Globals.readFloat(rampLevelsHandle);
        float stride = overflow / Globals.readFloat(TextKeys.candyExtraStep);
        // The lower bound of 0 keeps levels before rampLevels, whose overflow is negative, from
        // losing candy types.
        int extra = Features.max(0, (int) stride);

        int result = (int) (base + Globals.readInt(TextKeys.candyBase) + extra);
        return Features.min(result, GameGlobals.candyPalette.size());
    }

    /**
     * Same formula as getCandyCount with the slot keys, capped at slotMax, and with no debug
     * override.
     */
    public static int getSlotCount(int i) {
        float fi = i;
        FloatKey rampHandle = TextKeys.slotRamp;
        float ratio = fi * Globals.readFloat(rampHandle);
        FloatKey rampLevelsHandle = TextKeys.slotRampLevels;
        float stageFactor = ratio / Globals.readFloat(rampLevelsHandle);
        float base = Features.min(stageFactor, Globals.readFloat(rampHandle));

        float overflow = fi - Globals.readFloat(rampLevelsHandle);
        float stride = overflow / Globals.readFloat(TextKeys.slotExtraStep);
        int extra = Features.max(0, (int) stride);

        int result = (int) (base + Globals.readInt(TextKeys.slotBase) + extra);
        return Features.min(result, Globals.readInt(TextKeys.slotMax));
    }

    public static int getLevelMinutes(Vector2Int grid) {
        return Globals.readInt(TextKeys.levelMinutes);
    }

}
