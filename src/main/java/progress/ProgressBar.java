package progress;

import app.components.ComponentHealth;
import app.core.Features;
import callback.BindingResult;
import game.util.GameTime;

/**
 * A number that counts up on screen. setValue counts from 0 and setBonus from the value shown
 * now, both over the duration; every value shown goes to onValueChanged. It ticks once a frame
 * through Features' updater queue while counting.
 */
public class ProgressBar {
    static {
        ComponentHealth.allValid();
    }

    public Object owner;
    /**
     * With true the count follows the game's time scale, with false it runs in real time.
     */
    public boolean scaled;
    public float duration;
    public int from, target, shown;
    public float elapsed;
    public boolean counting;

    public BindingResult tick = new BindingResult() {
        @Override
        public void run() {
            step(scaled ? GameTime.deltaTime : GameTime.unscaledDeltaTime);
        }
    };

    public ProgressBar(Object owner, boolean scaled, float duration) {
        this.owner = owner;
        this.scaled = scaled;
        this.duration = duration;
    }

    public void onValueChanged(Integer value) {
    }

    public void setValue(int value) {
        countTo(0, value);
    }

    public void setBonus(int value) {
        countTo(shown, value);
    }

    public final void countTo(int start, int end) {
        from = start;
        target = end;
        elapsed = 0;
        show(start);
        if (!counting) {
            counting = true;
            Features.registerUpdater(tick, owner);
        }
    }

    /**
     * Ends on the target exactly; until then the shown value moves linearly with the time spent.
     */
    public final void step(float delta) {
        elapsed += delta;
        if (duration <= 0 || elapsed >= duration) {
            counting = false;
            show(target);
            return;
        }
        show(from + (int) ((target - from) * (elapsed / duration)));
        Features.registerUpdater(tick, owner);
    }

    public final void show(int value) {
        shown = value;
        onValueChanged(value);
    }
}
