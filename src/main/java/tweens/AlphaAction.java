/*
 * Sets the target node's alpha to MathUtil.lerp of from and to at the tween's progress; create
 * fills in the target and both ends and returns this for chaining.
 */
package tweens;

import app.scene.Tween;
import app.scene4.ActorBuilder;
import game.util.MathUtil;

/** The node's alpha from one value to another. */
public class AlphaAction extends Tween {
    public float from, to;

    public Tween create(ActorBuilder target, float from, float to) {
        this.target = target;
        this.from = from;
        this.to = to;
        return this;
    }

    @Override
    public void setProgress(float progress) {
        ((ActorBuilder) target).node.setAlpha(MathUtil.lerp(from, to, progress));
    }
}
