/*
 * Timer component attached to an actor that counts a stored time down from duration to zero,
 * optionally after an initial delay, and reports progress to a Tween model and to listeners. The
 * registered updater calls update while running is true and reverse is false. update first spends
 * the delay in tickDown; then tick subtracts frame time, clamps at zero, notifies listeners and
 * calls onFinish. onFinish ends the model, then destroys, disables, notifies and restarts
 * according to flags set by the fluent setters. Time lives in elapsed or, after enableTween, in a
 * FloatProperty.
 */
package countdown;

import callback.Action1;
import callback.BindingResult;
import app.components.ComponentHealth;
import app.debug2.DebugOverlay;
import app.debug2.DebugPosition;
import app.core.Features;
import app.core.TextStyles;
import interpolators.Interpolator;
import app.property.FloatProperty;
import app.scene4.ActorBuilder;
import game.util.GameTime;
import app.scene.Tween;
import app.ui2.ComponentWrapper;

public class Countdown<TCountdown extends Countdown<TCountdown>> extends ComponentWrapper<TCountdown>
{
	static
	{
		ComponentHealth.allValid();
	}

	public boolean destroyed;
	public BindingResult finishListener;
	public GameTime.TimeOverride timeScaleMode;
	/**
	 * Holds the time still left, counting down from duration; it is no longer used once
	 * enableTween is called.
	 */
	public float elapsed;
	public boolean destroyOnComplete;
	public boolean useTween;
	public FloatProperty tween;
	public boolean reverse;
	public boolean showText;
	public String textLabel;
	public float initialDelay;
	public boolean restarting;
	public boolean looping;
	/**
	 * Delay still to spend before counting starts; restarting stays true while it is above zero.
	 */
	public float remaining;
	public Tween model;
	public float duration;
	public boolean destroyOnFinish;
	public boolean running;
	public boolean stopOnFinish;
	public BindingResult tickListener;
	public Action1<Float> valueListener;
	public boolean restartOnFinish;
	public final BindingResult updateListener = new BindingResult()
	{
		@Override
		public void run()
		{
			if (!reverse && running)
			{
				update();
			}
		}
	};

	public float getElapsedTime()
	{
		return useTween ? tween.getValue() : elapsed;
	}

	public void destroy()
	{
		// Notification and removal happen only on an active target, but destroyed is set either
		// way, so restart throws afterwards.
		if (this.target.isActive())
		{

			this.onDestroy();
			this.target.removeAction(this);

			if (this.destroyOnFinish)
			{
				this.target.destroy();
			}
		}

		this.destroyed = true;
	}

	public Countdown setRestartOnFinish()
	{
		this.restartOnFinish = true;
		// restart throws once destroy has run, so completion must not destroy this countdown.
		this.destroyOnComplete = false;
		return this;
	}

	public void onFinish()
	{
		// The model is ended first, before destroy can detach this action from the target.
		notifyStart();
		running = false;
		if (destroyOnComplete)
		{
			destroy();
		}
		if (stopOnFinish)
		{
			setEnabled(false);
		}
		if (finishListener != null)
		{
			finishListener.run();
		}

		// Restart comes last, after the finish listener, so a listener can still change the
		// duration or initialDelay that restart reads.
		if (this.restartOnFinish)
		{
			restartNow();
		}
	}

	public final void restart()
	{
		if (this.destroyed)
		{
			throw new RuntimeException(
					"Warning: Restarting Countdown but the " +
							"countdown is destroyed, run NotDestroyOnComplete() when init countdown.");
		}

		if (this.destroyOnComplete)
		{
			new RuntimeException(
					(TextStyles.ansiGreen.decorate("Warning: Restarting Countdown while countdown " +
							"is destroyOnComplete, run NotDestroyOnComplete() when init countdown."))).printStackTrace();
		}
		setTime(duration);
		// The initial delay is spent again on every restart, because restarting routes update
		// through tickDown.
		remaining = initialDelay;
		restarting = true;
		running = true;
		if (model != null)
		{
			model.onReset();
		}
	}

	public void destroyNow()
	{
		this.destroyed = true;
		this.onDestroy();
		this.target.removeAction(this);

		if (this.destroyOnFinish)
		{
			this.target.destroy();
		}
	}

	public void onDestroy()
	{
	}

	public TCountdown setDestroyOnComplete()
	{
		destroyOnFinish = true;
		destroyOnComplete = true;
		return (TCountdown) this;
	}

	public void update()
	{
		if (restarting)
		{
			tickDown();
		}
		// This is a separate check rather than an else, so on the frame the delay runs out, tick
		// also runs in that same update.
		if (!restarting)
		{
			tick();
		}
		if (showText)
		{
			DebugOverlay.log(textLabel, "" + Features.formatDecimal(getTime(), 1), TextStyles.yellow, DebugPosition.RIGHT);
		}
	}

	public void tickDown()
	{
		if (remaining > 0)
		{
			remaining -= Features.deltaTime(timeScaleMode);
		}
		if (remaining <= 0)
		{
			remaining = 0;
			restarting = false;
		}
	}

	public void tick()
	{
		if (getElapsedTime() > 0)
		{
			subtractTime(Features.deltaTime(timeScaleMode));
		}
		// A frame longer than the time left would go negative; clamping to exactly 0 lets the == 0
		// test below fire.
		if (getElapsedTime() < 0)
		{
			setTime(0);
		}
		notifyListeners();
		// Looping countdowns never finish here; they stay at 0 until restarted.
		if (!looping)
		{
			if (getElapsedTime() == 0)
			{
				onFinish();
			}
		}
	}

	public final void notifyListeners()
	{
		if (model != null)
		{
			model.update(getProgress());
		}
		if (valueListener != null)
		{
			valueListener.accept(getElapsedTime());
		}
		if (tickListener != null)
		{
			tickListener.run();
		}
	}

	public void subtractTime(float deltaTime)
	{
		if (useTween)
		{
			tween.subtract(deltaTime);
		}
		else
		{
			elapsed -= deltaTime;
		}
	}

	public float getProgress()
	{
		if (getElapsedTime() == 0)
		{
			return 1f;
		}
		if (getElapsedTime() == duration)
		{
			return 0f;
		}
		// For example, duration 2 with 0.5 left gives t = 0.25 and progress 0.75; 0 left gives 1,
		// and the full duration gives 0.
		float t = getElapsedTime() / duration;
		if (t > 1)
		{
			return 0;
		}
		return duration == 0f || (t < 0) ? 1f : (1f - t);
	}

	public void addTime(float deltaTime)
	{
		if (useTween)
		{
			tween.add(deltaTime);
		}
		else
		{
			elapsed += deltaTime;
		}
	}

	public Countdown stopAtStart()
	{
		setTime(0);
		running = false;
		destroyOnComplete = false;
		restarting = false;
		return this;
	}

	public Countdown setTime(float time)
	{
		if (useTween)
		{
			tween.setValue(time);
		}
		else
		{
			elapsed = time;
		}
		return this;
	}

	public TCountdown start(ActorBuilder target, Tween model, float duration, boolean reverse)
	{
		this.model = model;
		this.target = target;
		target.addAction(this);
		// start always sets destroyOnComplete, so call clearDestroyOnComplete or
		// setRestartOnFinish afterwards to keep the countdown restartable.
		setTime(duration);
		this.duration = duration;
		this.reverse = reverse;
		this.destroyOnComplete = true;
		running = true;
		return (TCountdown) this;
	}

	public TCountdown setInitialDelay(float time)
	{
		this.initialDelay = time;
		remaining = time;
		restarting = true;
		return self();
	}

	public void notifyStart()
	{
		if (model != null)
		{
			model.onEnd();
		}
	}

	public void bindUpdater()
	{
		Features.registerUpdater(updateListener, this);
	}

	public float getTime()
	{
		return useTween ? tween.getValue() : elapsed;
	}

	public TCountdown finishNow()
	{
		setTime(0);
		notifyListeners();
		onFinish();
		return self();
	}

	public Countdown stopTimer()
	{
		running = false;
		return this;
	}

	public Countdown resumeTimer()
	{
		running = true;
		return this;
	}

	public TCountdown updateNow()
	{
		notifyListeners();
		return self();
	}

	public boolean isRunning()
	{
		return running;
	}

	public boolean isFinished()
	{
		// A stopped countdown with time left is not finished.
		return !running && getTime() == 0;
	}

	public Countdown clearDestroyOnComplete()
	{
		this.destroyOnComplete = false;
		return this;
	}

	public TCountdown useTimeScale()
	{
		timeScaleMode = GameTime.TimeOverride.overrideTimeScale;
		return (TCountdown) this;
	}

	public Countdown restartNow()
	{
		restart();
		return this;
	}

	public Countdown restartWithDuration(float duration)
	{
		this.duration = duration;
		this.restart();
		return this;
	}

	public Countdown setStopOnFinish()
	{
		this.stopOnFinish = true;
		return this;
	}

	public TCountdown enableTween()
	{
		useTween = true;
		// Copies the current time into the tween; time set later, including by start, goes to the
		// tween.
		tween = new FloatProperty(elapsed);
		return self();
	}

	public TCountdown setFinishListener(BindingResult listener)
	{
		this.finishListener = listener;
		return self();
	}

	public TCountdown setInterpolation(Interpolator interpolation)
	{
		// Has no effect until start has set a tween.
		if (model != null)
		{
			model.interpolation = interpolation;
		}
		return self();
	}
}
