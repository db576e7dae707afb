package app.ui.screen;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.screens2.PauseScreen;
import callback.BindingResult;
import game.play.PlayModule;
import game.util.GameTime;

public class PauseView extends PlayModule<PauseView, PauseScreen> {
	static {
		ComponentHealth.allValid();
	}


	/**
	 * A time scale of 0 pauses play; HomeScene's levelAction, newGameAction and resetProgress set
	 * it back to 1.
	 */
	public BindingResult pauseAction = new BindingResult() {
		@Override
		public void run() {
			GameTime.timeScale = 0;
			GameGlobals.pauseScreen.refreshScreen();
		}
	};

	public BindingResult soundAction = new BindingResult() {
		@Override
		public void run() {
			Globals.toggleVibration();
			// Refreshed after the toggle so the button shows the new state.
			GameGlobals.pauseScreen.refreshVibrateButton();
		}
	};

	public BindingResult restartAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.playView.newGameAction.run();
		}
	};

	public BindingResult homeAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.playView.resetAction.run();
		}
	};
}
