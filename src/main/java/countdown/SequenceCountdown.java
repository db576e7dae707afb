/*
 * Countdown that plays a list of Tween steps one after another, each with its own duration. tick
 * counts the current step down and pushes its progress to that step's tween. At zero, advance
 * resets the step and moves to the next index. When the index comes back to 0 and singleRun is
 * false, one repeat is used up, and with none left it stops and runs the finish handling. start
 * sets singleRun, so by default the sequence keeps cycling.
 */
package countdown;

import java.util.ArrayList;

import app.components.ComponentHealth;
import core.IndexUtil;
import app.core.Features;
import interpolators.Interpolator;
import app.scene4.ActorBuilder;
import app.scene.Tween;

public class SequenceCountdown extends Countdown<SequenceCountdown>
{
	static
	{
		ComponentHealth.allValid();
	}

	public int remainingRepeats;
	public int currentIndex;
	public ArrayList<Tween> countdowns;
	public ArrayList<Float> durations;
	public boolean singleRun;

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		for (Tween countDownModel : countdowns)
		{
			countDownModel.clearTarget();
		}
		countdowns.clear();
		// The lists are nulled, so the sequence must not be ticked or restarted after destruction.
		countdowns = null;
		durations.clear();
		durations = null;
	}

	@Override
	public void tick()
	{
		if (getElapsedTime() > 0)
		{
			subtractTime(Features.deltaTime(timeScaleMode));

			if (getElapsedTime() < 0)
			{
				setTime(0);

			}
		}
		updateCurrentProgress();
		// Unlike the base tick, this never calls onFinish and ignores looping; ending is handled
		// in advance.
		if (getElapsedTime() == 0)
		{
			advance();
		}
	}

	@Override
	public Countdown restartNow()
	{
		// Jumps back to step 0 without the base restart's initial delay or its destroyed check.
		this.running = true;
		this.currentIndex = 0;
		duration = durations.get(0);
		setTime(durations.get(currentIndex));
		return this;
	}

	private void updateCurrentProgress()
	{
		countdowns.get(currentIndex).update(getProgress());
	}

	public final void advance()
	{
		finishCurrent();
		currentIndex = IndexUtil.nextIndex(currentIndex, countdowns.size());
		duration = durations.get(currentIndex);
		setTime(durations.get(currentIndex));
		if (!singleRun && currentIndex == 0)
		{
			if (--remainingRepeats == 0)
			{
				running = false;
				if (finishListener != null)
				{
					finishListener.run();
				}
				if (destroyOnComplete)
				{
					destroy();
				}
				if (stopOnFinish)
				{
					setEnabled(false);
				}
			}
		}
	}

	public void finishCurrent()
	{
		countdowns.get(currentIndex).onReset();
	}

	public SequenceCountdown setAllDurations(float duration)
	{
		for (int i = 0; i < durations.size(); i++)
		{
			durations.set(i, duration);
		}
		setTime(duration);
		this.duration = duration;
		return this;
	}

	@Override
	public SequenceCountdown setInterpolation(Interpolator interpolation)
	{
		for (Tween step : countdowns)
		{
			step.interpolation = interpolation;
		}
		return self();
	}

	public SequenceCountdown start(ActorBuilder target, ArrayList<Tween> countDownModels, float durationEach)
	{
		this.target = target;
		target.addAction(this);
		this.countdowns = countDownModels;
		this.durations = new ArrayList<Float>();
		for (Tween countDownModel : this.countdowns)
		{
			this.durations.add(durationEach);
			countDownModel.interpolation = Interpolator.LINEAR;
		}
		// Needs at least one step, since an empty list throws here; the list passed in is stored,
		// not copied.
		countdowns.get(0).update(0);
		setTime(durations.get(0));
		duration = durations.get(0);
		destroyOnComplete = false;
		running = true;
		singleRun = true;
		remainingRepeats = 1;
		return this;
	}
}
