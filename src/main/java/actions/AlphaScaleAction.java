/*
 * Fades a timed action through the tween's progress: setup stores the target, the action and the
 * two end scales, and each setProgress passes the action an alpha scale interpolated from from to
 * to.
 */
package actions;

import app.components.ComponentHealth;
import app.resource.ResourceSet;
import app.scene.Tween;
import game.util.MathUtil;

public class AlphaScaleAction extends Tween {
    public TimedAction action;
    public float from;
    public float to;

    /**
     * from and to are the alpha scales at progress 0 and 1.
     */
    public AlphaScaleAction setup(ResourceSet target, TimedAction action, float from, float to) {
        this.target = target;
        this.action = action;
        this.from = from;
        this.to = to;
        return this;
    }

    @Override
    public void setProgress(float progress) {
        // With from 1 and to 0, progress 0.25 should give an alpha scale of 0.75.
        action.setAlphaScale(MathUtil.lerp(from, to, progress));
    }
    static {
        ComponentHealth.allValid();
    }
}
