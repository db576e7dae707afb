package animator;

import app.ui2.Styleable;
import callback.Action1;
import callback.Binder1;
import callback.BindingResult;
import countdown.Countdown;

/**
 * A shown count that rolls from the value it shows to a new one over duration seconds.
 */
public abstract class IntAnimator {
    public final Styleable owner;
    public final boolean unscaled;
    public final float duration;
    public int value;
    public int shown;
    public Countdown rolling;

    /** unscaled: the count rolls on real time, also while the game is paused. */
    public IntAnimator(Styleable owner, boolean unscaled, float duration) {
        this.owner = owner;
        this.unscaled = unscaled;
        this.duration = duration;
    }

    public abstract void onValue(Integer value);

    public void animateTo(int target) {
        final int from = shown;
        value = target;
        if (rolling != null && !rolling.destroyed) {
            rolling.destroyNow();
        }
        rolling = owner.animateFloat(new Action1<Float>() {
            @Override
            public void accept(Float progress) {
                shown = (int) (from + Math.round((target - from) * (double) progress));
                onValue(shown);
            }

            @Override
            public BindingResult defer(Float progress) {
                return Binder1.bind(this, progress);
            }
        }, duration);
        if (unscaled) {
            rolling.useTimeScale();
        }
    }
}
