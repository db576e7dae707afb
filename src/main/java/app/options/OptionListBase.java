package app.options;

import anim.timeline.AnimationPlayer;
import anim.track.Track;
import app.geom.ValueBox;

/**
 * A step track: at each clip time the value of the last option whose time has been reached is
 * applied to the player (nothing before the first one).
 */
public abstract class OptionListBase<TValue, TOption extends ValueBox<TValue>> extends Track<TOption> {
    @SafeVarargs
    public OptionListBase(TOption... options) {
        for (TOption option : options) {
            keyframes.add(option);
        }
    }

    public abstract void applyValue(AnimationPlayer player, TValue value);

    @Override
    public void applyTo(AnimationPlayer player, float time) {
        TOption current = null;
        for (TOption option : keyframes) {
            if (option.time <= time) {
                current = option;
            }
        }
        if (current != null) {
            applyValue(player, current.value);
        }
    }
}
