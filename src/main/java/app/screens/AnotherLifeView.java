package app.screens;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.loading.RewardCallback;
import app.level.GameScreen;
import app.scene2.RabbitGameOverScene;
import app.stage.Stage;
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

	/**
	 * Opens the offer; called again while it is shown (after a granted revive), it closes it and
	 * play goes on.
	 */
	public void show(RewardCallback callback, long score) {
		this.callback = callback;
		if (GameGlobals.anotherLifeScreen.enabled) {
			GameGlobals.playScreen.openScreen();
		} else {
			GameGlobals.anotherLifeScreen.openScreen().updateScore(score);
		}
	}

	/**
	 * "Watch": a rewarded ad; its answer goes to the callback, which revives on success.
	 */
	public BindingResult showCallback = new BindingResult() {
		@Override
		public void run() {
			Globals.showAd(callback);
		}
	};

	/**
	 * "Repeat": declines the offer; the level ends as lost and starts again, which closes the offer.
	 */
	public BindingResult hideAction = new BindingResult() {
		@Override
		public void run() {
			Stage.get(GameScreen.class).endGame();
		}
	};

	/**
	 * Run every frame by the screen; the watch button's pointer keeps its own state.
	 */
	public void onScreenUpdate() {
	}
}
