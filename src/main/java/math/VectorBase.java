package math;

/**
 * libGDX Vector2 under the name the game's own vector (game.util.Vector2) extends.
 */
public class VectorBase extends com.badlogic.gdx.math.Vector2 {
}
