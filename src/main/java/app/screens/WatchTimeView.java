package app.screens;

import app.components.ComponentHealth;
import app.game.GameGlobals;
import app.scene2.MenuScene;
import callback.BindingResult;
import game.play.PlayModule;

/**
 * Bound to the "WatchTime" screen (app.scene2.MenuScene): opens it over play and returns to play.
 */
public class WatchTimeView extends PlayModule<WatchTimeView, MenuScene> {
	static {
		ComponentHealth.allValid();
	}

	public BindingResult refreshAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.watchTimeScreen.openScreen();
		}
	};

	/**
	 * The back key on the screen; showing the play screen closes this overlay.
	 */
	public BindingResult hideAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.playScreen.openScreen();
		}
	};

	/**
	 * Run every frame by the screen; the screen has no content to update.
	 */
	public void onScreenUpdate() {
	}
}
