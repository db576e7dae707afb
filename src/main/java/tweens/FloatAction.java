/*
 * Passes each progress value on unchanged to a callback; create must run first, because
 * setProgress calls the callback without a null check.
 */
package tweens;

import app.scene.Tween;
import app.scene4.ActorBuilder;
import callback.Action1;

/** Hands the progress to a callback. */
public class FloatAction extends Tween {
    public Action1<Float> callback;

    public Tween create(ActorBuilder target, Action1<Float> callback) {
        this.target = target;
        this.callback = callback;
        return this;
    }

    @Override
    public void setProgress(float progress) {
        callback.accept(progress);
    }
}
