/*
 * Plays one AnimationClip at a time: while playing, onUpdate passes the value from getTimeScale to
 * advance, which first counts down any start delay, then moves elapsed, applies the clip at that
 * time and checks for the end. At the end, a looping clip restarts through completeLoop. A
 * one-shot clip either switches to the next clip found in the TransitionMap or calls finish, which
 * runs finishCallback and may destroy the node. clip must be set before the first advance or
 * apply, because both read clip.duration or call clip.apply.
 */
package anim.timeline;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.TextStyles;
import app.ui3.Component;
import callback.BindingResult;
import game.util.GameTime;
import scene.AnimationClip;

/**
 * Plays animation clips over time, using clip.duration as the clip length and clip.looping as the
 * loop flag.
 */
public class AnimationPlayer extends Component<AnimationPlayer> {
	static {
		ComponentHealth.allValid();
	}

	/**
	 * Time into the current clip, scaled by timeScale; advance and checkFinished never leave it
	 * above clip.duration.
	 */
	public float elapsed;
	/**
	 * Counts down with the same scaled step as elapsed; while it is above zero, elapsed does not
	 * move.
	 */
	public float delayRemaining;
	public boolean playing;

	// current clip
	public AnimationClip clip;
	// state graph
	public TransitionMap transitions;

	public float startDelay;
	/**
	 * Multiplies every step given to advance, for the delay as well as for elapsed.
	 */
	public float timeScale = 1;
	public float speed = 1;
	/**
	 * Passed to Features.deltaTime in getTimeScale; useTimeOverride sets it.
	 */
	public GameTime.TimeOverride timeOverride;


	public boolean stopOnFinish;
	public BindingResult finishCallback;

	public AnimationPlayer() {
	}


	// engine events
	@Override
	public void onUpdate() {
		if (playing) {
			advance(getTimeScale());
		}
	}

	// local events
	public void advance(float time) {
		// The step that takes the delay to zero or below moves no time. With a delay of 0.5 and
		// steps of 0.3, the first step leaves 0.2 and the second leaves -0.1; only the third adds
		// to elapsed.
		if (delayRemaining > 0) {
			delayRemaining -= time * timeScale;
		} else {
			elapsed += time * timeScale;
			// Clamped so the last frame applied is exactly the end. With duration 2, elapsed 1.9
			// and a scaled step of 0.2, elapsed becomes 2.1, is cut to 2, and then apply and
			// checkFinished run.
			if (elapsed > clip.duration) {
				elapsed = clip.duration;
			}
			apply(elapsed);

			// Runs after apply, so the final frame is applied before the clip loops, switches or
			// finishes.
			checkFinished();
		}
	}

	public final void checkFinished() {
		if (elapsed >= clip.duration) {
			elapsed = clip.duration;
			onComplete();
		}
	}

	public final void onComplete() {
		if (clip.looping) {
			completeLoop();
		} else {
			advanceClip();
		}
	}

	public final void finish() {
		if (finishCallback != null) {
			finishCallback.run();
		}
		if (stopOnFinish) {
			destroyNode();
		}
	}

	/**
	 * playing is cleared first, so a clip with no transition stays stopped after finish. When a
	 * next clip exists, resetTime sets playing again and elapsed to 0, but startDelay is not
	 * reloaded and the new clip is not applied until the next advance.
	 */
	public void advanceClip() {
		playing = false;
		if (transitions != null) {
			AnimationClip next = transitions.getTarget(clip);
			if (next != null) {
				clip = next;
				resetTime();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}


	// commands
	public AnimationPlayer play() {
		restart();
		playing = true;
		return this;
	}

	/**
	 * Unlike restart, this ignores startDelay and the TransitionMap: the given clip plays at once
	 * from time 0.
	 */
	public AnimationPlayer start(AnimationClip clip) {
		this.clip = clip;
		playing = true;
		elapsed = 0;
		delayRemaining = 0;
		apply(0);
		return this;
	}

	/**
	 * Returns to the TransitionMap's start state rather than replaying the current clip, and
	 * reloads the start delay. Without transitions, the current clip is kept.
	 */
	public AnimationPlayer restart() {
		playing = true;
		if (transitions != null) {
			clip = transitions.state;
		}
		elapsed = 0;
		delayRemaining = startDelay;
		apply(0);
		return this;
	}

	public AnimationPlayer resetTime() {
		playing = true;
		elapsed = 0;
		return this;
	}

	/**
	 * onComplete uses this for looping clips, so each new loop waits startDelay again before
	 * moving.
	 */
	public AnimationPlayer completeLoop() {
		playing = true;
		elapsed = 0;
		delayRemaining = startDelay;
		apply(0);
		return this;
	}

	public void apply(float time) {
		clip.apply(this, time);
	}

	public AnimationPlayer reapply() {
		apply(elapsed);
		return this;
	}

	// local helper
	public final float getTimeScale() {
		// advance multiplies this value by timeScale.
		return Features.deltaTime(timeOverride);
	}


	// fluent interface
	public BindingResult startCallback(final AnimationClip clip) {
		// Defers start(clip) until run is called, so a clip can be queued as a callback.
		return new BindingResult() {
			@Override
			public void run() {
				start(clip);
			}
		};
	}

	/** Sets the current clip. */
	public AnimationPlayer setClip(AnimationClip state) {
		// A null clip is logged but is still stored.
		if (state == null) {
			Features.logError(TextStyles.ansiGreen + "AnimationClip null!");
		}
		this.clip = state;
		return this;
	}

	public AnimationPlayer setTransitions(TransitionMap map) {
		transitions = map;
		// map must not be null. The player switches to its start state at once and leaves elapsed
		// unchanged.
		clip = transitions.state;
		return this;
	}

	public AnimationPlayer setStartDelay(float startDelay) {
		this.startDelay = startDelay;
		// Also reloads the running countdown, so a call made during a delay restarts the wait from
		// the new value.
		delayRemaining = startDelay;
		return this;
	}

	public AnimationPlayer setPlaybackSpeed(float speed) {
		this.speed = speed;
		return this;
	}

	public AnimationPlayer setTimeScale(float timeScale) {
		this.timeScale = timeScale;
		return this;
	}

	public AnimationPlayer useTimeOverride() {
		timeOverride = GameTime.TimeOverride.overrideTimeScale;
		return this;
	}
}
