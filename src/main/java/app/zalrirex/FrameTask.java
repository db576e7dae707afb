/*
 * Base for queued work. update gets a start timestamp for time budgeting; the subclasses shown run
 * completeListeners, then set done.
 */
package app.zalrirex;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.game.GameGlobals;
import callback.BindingResult;

public abstract class FrameTask<TTask extends FrameTask> extends GameGlobals {
    public boolean done;
    public PrintList<BindingResult> completeListeners;

    static {
        ComponentHealth.allValid();
    }

    public abstract void update(long startNanos);
}
