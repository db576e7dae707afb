/*
 * Gives the exit dialog three actions: reopen the exit screen, return to the menu through
 * MenuView, or close the app with Globals.exitApp.
 */
package app.ui.screen;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.screens2.ExitDialog;
import callback.BindingResult;
import game.play.PlayModule;

public class ExitView extends PlayModule<ExitView, ExitDialog> {
	static {
		ComponentHealth.allValid();
	}


	public BindingResult refreshAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.exitScreen.openScreen();
		}
	};

	/**
	 * Takes the same route to the menu as UpdateView.menuAction.
	 */
	public BindingResult menuAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.menuView.menuAction.run();
		}
	};

	public BindingResult exitAction = new BindingResult() {
		@Override
		public void run() {
			Globals.exitApp();
		}
	};
}
