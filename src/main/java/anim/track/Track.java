package anim.track;

import actor.ClipPart;
import anim.timeline.AnimationPlayer;
import app.collections.PrintList;

/**
 * A clip part made of keyframes in time order.
 */
public abstract class Track<T> extends ClipPart {
    public final PrintList<T> keyframes = new PrintList<>();

    public abstract void applyTo(AnimationPlayer player, float time);

    @Override
    public void apply(AnimationPlayer player, float time) {
        applyTo(player, time);
    }
}
