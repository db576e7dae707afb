/*
 * Main menu actions, each of which only forwards: to the menu screen, to PlayView.continueAction
 * for play, to the settings view, or to Globals.promptRate.
 */
package app.ui.screen;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.screens2.MainMenuScreen;
import callback.BindingResult;
import game.play.PlayModule;

public class MenuView extends PlayModule<MenuView, MainMenuScreen> {
	static {
		ComponentHealth.allValid();
	}


	public BindingResult menuAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.menuScreen.openScreen();
		}
	};

	/**
	 * Play goes through continueAction, so a player without level progress sees the tutorial
	 * first.
	 */
	public BindingResult playAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.playView.continueAction.run();
		}
	};

	public BindingResult settingAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.settingView.refreshAction.run();
		}
	};

	public BindingResult rateAction = new BindingResult() {
		@Override
		public void run() {
			Globals.promptRate();
		}
	};
}
