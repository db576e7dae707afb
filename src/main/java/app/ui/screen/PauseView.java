/*
 * Pause screen actions: pauseAction stops game time and opens the screen, while ok and home hand
 * over to PlayView's resume and back actions, and both of those set the time scale back to 1.
 */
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
	 * A time scale of 0 pauses play; PlayView's levelAction, resumeAction and resetProgress set
	 * it back to 1.
	 */
	public BindingResult pauseAction = new BindingResult() {
		@Override
		public void run() {
			GameTime.timeScale = 0;
			GameGlobals.pauseScreen.openScreen();
		}
	};

	public BindingResult vibrateAction = new BindingResult() {
		@Override
		public void run() {
			// Toggles first, so refreshVibrateButton shows the new setting.
			Globals.toggleVibration();
			GameGlobals.pauseScreen.refreshVibrateButton();
		}
	};

	public BindingResult okAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.playView.resumeAction.run();
		}
	};

	public BindingResult homeAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.playView.backAction.run();
		}
	};
}
