/*
 * Callback that applies one sampled track value to an animation player.
 */
package animation;

import anim.timeline.AnimationPlayer;

public interface KeyframeExecutor {
    void execute(AnimationPlayer player, float value);
}
