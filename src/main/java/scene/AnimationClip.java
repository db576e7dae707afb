package scene;

import actor.ClipPart;
import anim.timeline.AnimationPlayer;
import app.collections.PrintList;
import app.components.ComponentHealth;
import app.game.GameGlobals;

public class AnimationClip extends GameGlobals {
    public float duration;
    public PrintList<ClipPart> parts;
    public boolean looping;

    static {
        ComponentHealth.allValid();
    }

    /**
     * looping starts false until setLooping is called. Parts keep their argument order.
     */
    public AnimationClip(float duration, ClipPart... parts) {
        this.parts = new PrintList<>();
        this.duration = duration;
        for (int i = 0; i < parts.length; i++) {
            this.parts.add(parts[i]);
        }
    }

    /**
     * Applies every part in list order with time passed on unchanged. Neither duration nor
     * looping is applied here.
     */
    public void apply(AnimationPlayer player, float time) {
        for (ClipPart part : parts) {
            part.apply(player, time);
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public AnimationClip setLooping() {
        this.looping = true;
        return this;
    }
}
