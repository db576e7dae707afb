/*
 * Sets the target node's uniform scale from a sine of the tween's progress.
 */
package tweens;

import app.scene.Tween;
import app.scene4.ActorBuilder;

/** The node's uniform scale swings speed times around 1 by halfDistance, ending at 1. */
public class PulseAction extends Tween {
    public float speed, halfDistance;

    public Tween create(ActorBuilder target, float speed, float halfDistance) {
        this.target = target;
        this.speed = speed;
        this.halfDistance = halfDistance;
        return this;
    }

    @Override
    public void setProgress(float progress) {
        // Multiplying by speed and 2π gives speed full cycles; with speed 2 and halfDistance 0.1,
        // progress 0.125 gives 1.1 and 0.375 gives 0.9.
        float swing = (float) Math.sin(progress * speed * 2 * Math.PI);
        ((ActorBuilder) target).node.setUniformScale(progress >= 1f ? 1f : 1f + halfDistance * swing);
    }
}
