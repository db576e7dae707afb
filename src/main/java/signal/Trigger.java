package signal;

import callback.BindingResult;

/** An action bound to a signal; fire runs it. */
public class Trigger {
    public final BindingResult action;

    public Trigger(BindingResult action) {
        this.action = action;
    }

    public void fire() {
        action.run();
    }
}
