package arcs;

import app.scene.Tween;
import app.scene4.ActorBuilder;

import game.util.Vector2;

/**
 * The node moves on a circle around center: radius long, starting at dir turned by startAngle and
 * sweeping arcAngle degrees.
 */
public class ArcAction extends Tween {
    public Vector2 center;
    public float radius, baseAngle, startAngle, arcAngle;

    public Tween create(ActorBuilder target, Vector2 center, Vector2 dir, float radius, float startAngle, float arcAngle) {
        this.target = target;
        this.center = new Vector2(center);
        this.radius = radius;
        this.baseAngle = (float) Math.toDegrees(Math.atan2(dir.y, dir.x));
        this.startAngle = startAngle;
        this.arcAngle = arcAngle;
        return this;
    }

    @Override
    public void setProgress(float progress) {
        double angle = Math.toRadians(baseAngle + startAngle + arcAngle * progress);
        ((ActorBuilder) target).node.setPosition(center.x + radius * (float) Math.cos(angle), center.y + radius * (float) Math.sin(angle));
    }
}
