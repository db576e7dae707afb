/*
 * Runs the level-finish screen and its rewarded-video bonus. resultAction records the result and
 * opens the screen. promptAction shows at most one paid rewarded ad per result; on success,
 * grantReward pays the bonus and marks a reward as pending. refreshAction later either shows the
 * rating view or continues play, skipping one interstitial if a reward was paid. adReady, earned
 * and rewardPending are the state these actions share, and refreshAdButton keeps the watch
 * button's pulse in step with adReady.
 */
package app.ui.screen;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.SaveData;
import app.game.TextKeys;
import app.loading.RewardCallback;
import app.model.EntryBuilder;
import app.screens2.LevelScreen;
import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import countdown.Countdown;
import game.play.PlayModule;
import interpolators.Interpolator;

public class FinishView extends PlayModule<FinishView, LevelScreen> {
	static {
		ComponentHealth.allValid();
	}


	public int score;
	/**
	 * Taken from the last result's progress value; grantReward multiplies this base.
	 */
	public int earned;
	/**
	 * True once a rewarded ad has paid for the current result. It blocks promptAction and the
	 * button pulse until resultAction clears it.
	 */
	public boolean adReady;
	/**
	 * Set by grantReward and cleared by the next refreshAction that does not show the rating view.
	 */
	public boolean rewardPending;

	public Action1<BattleResult> resultAction = new Action1<BattleResult>() {
		@Override
		public void accept(BattleResult result) {
			setAdReady(FinishView.this, false);
			// earned comes from result.progress, not from result.coins.
			setEarned(FinishView.this, result.progress);
			score = result.score;
			GameGlobals.finishScreen.openScreen().showResult(result);
		}

		@Override
		public BindingResult defer(BattleResult result) {
			return Binder1.bind(this, result);
		}
	};

	public FinishView() {
	}


	public BindingResult refreshAction = new BindingResult() {
		@Override
		public void run() {
			// If rateMinLevel were 5 and rateInterval 5, levels 5, 10 and 15 would show the rating
			// view and level 12 would not. The modulus is evaluated only after the first two tests
			// pass, and an interval of 0 would throw ArithmeticException there. When the rating
			// view is chosen, rewardPending stays set.
			int level = ((SaveData) Globals.progressTracker.value).progress.levelIndex.getValue();
			// rating prompt only after the tutorial, from a minimum level on, at a fixed interval
			if (!((SaveData) Globals.progressTracker.value).firstRun && level >= Globals.readInt(TextKeys.rateMinLevel) && level % Globals.readInt(TextKeys.rateInterval) == 0) {
				GameGlobals.rateView.refreshAction.run();
			} else {
				// A pending reward uses up one pass: the flag from grantReward is cleared and
				// showPendingInterstitial is skipped once.
				if (isRewardPending(FinishView.this)) {
					setRewardPending(FinishView.this, false);
				} else {
					Globals.showPendingInterstitial();
				}
				// Both branches end in continueAction, so the interstitial choice never stops play
				// from going on.
				GameGlobals.playView.continueAction.run();
			}
		}
	};

	public BindingResult promptAction = new BindingResult() {
		@Override
		public void run() {
			// Because of the adReady check, a paid ad blocks further ads until the next
			// resultAction.
			if (!isAdReady(FinishView.this) && Globals.isRewardedVideoReady()) {
				Globals.showAd(new RewardCallback() {
					@Override
					public void onResult(boolean success) {
						// A failed ad changes nothing, so the player can try again while adReady
						// is false.
						if (success) {
							setAdReady(FinishView.this, true);
							grantRewardOf(FinishView.this);
						}
					}
				});
			}
		}
	};

	/**
	 * Only the extra part is added to coins: earned 40 with multiplier 3 gives bonusBase 120 and
	 * bonusDelta 80. A multiplier of 1 adds 0. The save happens before logging and showing the
	 * reward.
	 */
	public final void grantReward() {
		rewardPending = true;
		int bonusBase = earned * Globals.readInt(TextKeys.rewardMultiplier);
		int bonusDelta = bonusBase - earned;
		((SaveData) Globals.progressTracker.value).coins.add(bonusDelta);
		Globals.progressTracker.saveValue();

		Globals.logEvent(Globals.readString(TextKeys.rewardEvent), buildRewardSpec(bonusDelta));
		GameGlobals.finishScreen.showDailyReward(earned, Globals.readInt(TextKeys.rewardMultiplier), bonusBase, ((SaveData) Globals.progressTracker.value).coins.getValue());
	}

	public final EntryBuilder buildRewardSpec(int amount) {
		return null;
	}


	public static class BattleResult {
		static {
			ComponentHealth.allValid();
		}


		public int kills;
		public int progress;
		public int score;
		public int hits;
		public int misses;
		public int coins;
		public int bonus;
		public int combo;
		public float duration;
		public long startTime;
		public long endTime;
		public int rank;
		public float multiplier;

		/**
		 * The parameter order differs from the field order (progress, rank and multiplier come
		 * last), so callers must follow the parameter list.
		 */
		public BattleResult(int score, long startTime, long endTime, float duration, int kills, int hits, int misses, int combo, int coins, int bonus, int progress, int rank, float multiplier) {
			this.score = score;
			this.startTime = startTime;
			this.endTime = endTime;
			this.duration = duration;
			this.kills = kills;
			this.hits = hits;
			this.misses = misses;
			this.combo = combo;
			this.coins = coins;
			this.bonus = bonus;
			this.progress = progress;
			this.rank = rank;
			this.multiplier = multiplier;
		}
	}

	public static boolean isRewardPending(FinishView scene) {
		return scene.rewardPending;
	}

	public static void setAdReady(FinishView scene, boolean adReady) {
		scene.adReady = adReady;
	}

	public static void setEarned(FinishView scene, int earned) {
		scene.earned = earned;
	}

	public static void setRewardPending(FinishView scene, boolean rewardPending) {
		scene.rewardPending = rewardPending;
	}

	public static boolean isAdReady(FinishView scene) {
		return scene.adReady;
	}

	public static void grantRewardOf(FinishView scene) {
		scene.grantReward();
	}

	/**
	 * Starts a pulse only when none is running, so repeated calls do not stack pulses. Once an ad
	 * has paid, no video is ready or the screen is disabled, any running pulse is destroyed.
	 */
	public void refreshAdButton() {
		if (GameGlobals.finishScreen.watchButton != null) {
			if (!adReady && Globals.isRewardedVideoReady() && GameGlobals.finishScreen.enabled) {
				if (adPulse == null || !adPulse.isRunning()) {
					adPulse = GameGlobals.finishScreen.watchButton.target.scaleTo(0.55f, 0.58f, 1.3f).setInterpolation(Interpolator.SQUARE_IN);
				}
			} else if (adPulse != null && adPulse.isRunning()) {
				adPulse.destroyNow();
			}
		}
	}

	/**
	 * The running pulse of the watch button, if any.
	 */
	public Countdown adPulse;
}
