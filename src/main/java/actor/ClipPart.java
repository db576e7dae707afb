package actor;

import anim.timeline.AnimationPlayer;

/**
 * A part of an animation clip (scene.AnimationClip): at each clip time it writes its value into the
 * player.
 */
public abstract class ClipPart {
    public abstract void apply(AnimationPlayer player, float time);
}
