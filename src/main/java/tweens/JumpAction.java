/*
 * Moves the target node up and down along a parabola above the Y it had when create ran.
 */
package tweens;

import app.scene.Tween;
import app.scene4.ActorBuilder;

/** The node rises from minimumHeight to maximumHeight above its start and lands again. */
public class JumpAction extends Tween {
    public float minimumHeight, maximumHeight, baseY;

    public Tween create(ActorBuilder target, float minimumHeight, float maximumHeight) {
        this.target = target;
        this.minimumHeight = minimumHeight;
        this.maximumHeight = maximumHeight;
        // The target has to be set before this call, because onReset reads its node.
        onReset();
        return this;
    }

    @Override
    public void onReset() {
        baseY = ((ActorBuilder) target).node.getY();
    }

    @Override
    public void setProgress(float progress) {
        // 4p(1-p) is 0 at p=0 and p=1 and 1 at p=0.5; at p=0.25 it is 0.75, so the node starts and
        // ends minimumHeight above baseY.
        float arc = 4f * progress * (1f - progress);
        ((ActorBuilder) target).node.setY(baseY + minimumHeight + (maximumHeight - minimumHeight) * arc);
    }
}
