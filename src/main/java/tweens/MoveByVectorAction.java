package tweens;

import app.scene.Tween;
import app.scene4.ActorBuilder;
import game.util.Vector2;

/** The node's position moved by a distance from where it stood when the tween (re)started. */
public class MoveByVectorAction extends Tween {
    public Vector2 start, delta;

    public Tween create(ActorBuilder target, Vector2 delta) {
        this.target = target;
        this.delta = new Vector2(delta);
        onReset();
        return this;
    }

    @Override
    public void onReset() {
        start = ((ActorBuilder) target).node.getPositionVector();
    }

    @Override
    public void setProgress(float progress) {
        ((ActorBuilder) target).node.setPosition(start.x + delta.x * progress, start.y + delta.y * progress);
    }
}
