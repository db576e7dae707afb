package actor;

import anim.timeline.AnimationPlayer;

/**
 * A part of an animation clip (scene.Group): at each clip time it writes its value into the
 * player.
 */
public abstract class Actor {
    public abstract void draw(AnimationPlayer player, float time);
}
