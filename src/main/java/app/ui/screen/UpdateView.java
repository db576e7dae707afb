/*
 * Update announcement actions: refreshAction opens the announce screen, promptAction calls
 * Globals.promptRate, and menuAction returns to the main menu through MenuView.
 */
package app.ui.screen;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.screens2.UpdateDialog;
import callback.BindingResult;
import game.play.PlayModule;

public class UpdateView extends PlayModule<UpdateView, UpdateDialog> {
	static {
		ComponentHealth.allValid();
	}


	public BindingResult refreshAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.announceUpdateScreen.openScreen();
		}
	};

	public BindingResult promptAction = new BindingResult() {
		@Override
		public void run() {
			Globals.promptRate();
		}
	};

	public BindingResult menuAction = new BindingResult() {
		@Override
		public void run() {
			// Takes the same route to the menu as ExitView.menuAction.
			GameGlobals.menuView.menuAction.run();
		}
	};
}
