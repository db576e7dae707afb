/*
 * A ScreenBase screen whose onStart hook changes no state of its own.
 */
package app.game;

import app.components.ComponentHealth;
import app.screen.ScreenBase;
import core.Vector2Int;

public class PlayState extends ScreenBase<PlayState> {
    @Override
    public void onStart() {
        Vector2Int up = Vector2Int.UP;
    }

    static {
        ComponentHealth.allValid();
    }
}
