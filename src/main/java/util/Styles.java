package util;

import app.components.ComponentHealth;
import app.core.TextStyles;
import com.badlogic.gdx.graphics.Color;

/**
 * Tints of the play board (LevelScene): a selected tile is dimmed like a pressed button, the
 * default tint leaves a tile as drawn, and cleared cells flash white.
 */
public class Styles {

    static {
        ComponentHealth.allValid();
    }

    public static final Color selectTint = TextStyles.gray75;
    public static final Color selectTintMid = TextStyles.gray75;
    public static final Color defaultTint = TextStyles.white;
    public static final Color flashTint = TextStyles.white;
}
