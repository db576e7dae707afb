/*
 * Places the target node on the line between two points, with one MathUtil.lerp per axis at the
 * tween's progress.
 */
package tweens;

import app.scene.Tween;
import app.scene4.ActorBuilder;
import game.util.MathUtil;
import game.util.Vector2;

/** The node's position from one point to another. */
public class MoveVectorAction extends Tween {
    public Vector2 from, to;

    public Tween create(ActorBuilder target, Vector2 from, Vector2 to) {
        this.target = target;
        // The tween holds new Vector2 objects made from the arguments rather than the caller's
        // instances.
        this.from = new Vector2(from);
        this.to = new Vector2(to);
        return this;
    }

    @Override
    public void setProgress(float progress) {
        ((ActorBuilder) target).node.setPosition(MathUtil.lerp(from.x, to.x, progress), MathUtil.lerp(from.y, to.y, progress));
    }
}
