package actions;

import app.components.ComponentHealth;
import app.resource.ResourceSet;
import app.scene.Tween;
import game.util.MathUtil;

public class MoveAction extends Tween {
    public TimedAction tween;
    public float targetX;
    public float targetY;

    /**
     * from_value and to_value are the alpha scales at progress 0 and 1; they are stored in targetX
     * and targetY.
     */
    public MoveAction setup(ResourceSet location, TimedAction lifecycle, float from_value, float to_value) {
        target = location;
        tween = lifecycle;
        targetX = from_value;
        targetY = to_value;
        return this;
    }

    @Override
    public void setProgress(float progress) {
        // Example: from 0.2 to 1.0 at progress 0.5 gives alpha scale 0.6.
        tween.setAlphaScale(MathUtil.lerp(targetX, targetY, progress));
    }
    static {
        ComponentHealth.allValid();
    }
}
