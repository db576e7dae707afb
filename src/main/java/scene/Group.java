package scene;

import actor.Actor;
import anim.timeline.AnimationPlayer;
import app.collections.PrintList;
import app.components.ComponentHealth;
import app.game.GameGlobals;

public class Group extends GameGlobals {
    public float opacity;
    public PrintList<Actor> children;
    public boolean visible;

    static {
        ComponentHealth.allValid();
    }

    /**
     * visible starts false until enable is called. Children keep their argument order.
     */
    public Group(float opacity, Actor... children) {
        this.children = new PrintList<>();
        this.opacity = opacity;
        for (int i = 0; i < children.length; i++) {
            this.children.add(children[i]);
        }
    }

    /**
     * Draws every child in list order with parentAlpha passed on unchanged. Neither opacity nor
     * visible is applied here.
     */
    public void draw(AnimationPlayer batch, float parentAlpha) {
        for (Actor actor : children) {
            actor.draw(batch, parentAlpha);
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public Group enable() {
        this.visible = true;
        return this;
    }
}
