package app.screens;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.loading.RewardCallback;
import app.scene2.RabbitGameOverScene;
import callback.BindingResult;
import game.play.PlayModule;

/**
 * Bound to the "AnotherLife" screen (RabbitGameOverScene): the offer to watch an ad to go on
 * playing a lost level.
 */
public class AnotherLifeView extends PlayModule<AnotherLifeView, RabbitGameOverScene> {
	static {
		ComponentHealth.allValid();
	}

	/**
	 * Receives the answer of the offer; set by show.
	 */
	public RewardCallback callback;

	public void show(RewardCallback callback, long score) {
		this.callback = callback;
		GameGlobals.anotherLifeScreen.refreshScreen().updateScore(score);
	}

	/**
	 * "Watch": a rewarded ad. When it is granted, play is shown again and the callback revives.
	 */
	public BindingResult showCallback = new BindingResult() {
		@Override
		public void run() {
			Globals.showAd(new RewardCallback() {
				@Override
				public void onResult(boolean success) {
					if (success) {
						GameGlobals.playScreen.refreshScreen();
					}
					callback.onResult(success);
				}
			});
		}
	};

	/**
	 * "Repeat": declines the offer and starts the level again.
	 */
	public BindingResult hideAction = new BindingResult() {
		@Override
		public void run() {
			callback.onResult(false);
			GameGlobals.playView.levelAction.run();
		}
	};

	/**
	 * Run every frame by the screen; the watch button's pointer keeps its own state.
	 */
	public void onResume() {
	}
}
