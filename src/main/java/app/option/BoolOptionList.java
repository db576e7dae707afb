package app.option;

import app.components.ComponentHealth;
import app.options.OptionListBase;
import anim.timeline.AnimationPlayer;

public class BoolOptionList extends OptionListBase<Boolean, BoolOption> {
    public BoolOptionList(BoolOption... positions) {
        super(positions);
    }

    @Override
    public void applyValue(AnimationPlayer t, Boolean value) {
        // A null value throws NullPointerException on unboxing; true makes the player visible and
        // false hides it; the node keeps running, so a later key can show it again.
        t.target.setTouchable(value.booleanValue());
    }

    static {
        ComponentHealth.allValid();
    }
}
