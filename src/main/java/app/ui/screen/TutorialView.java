/*
 * Holds the action to run once the tutorial is confirmed: actionSetter stores it and opens the
 * tutorial screen, and confirmAction runs it.
 */
package app.ui.screen;

import app.components.ComponentHealth;
import app.game.GameGlobals;
import app.screens2.TutorialScreen;
import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import game.play.PlayModule;

public class TutorialView extends PlayModule<TutorialView, TutorialScreen> {
	static {
		ComponentHealth.allValid();
	}


	public BindingResult callback;

	public final Action1<BindingResult> actionSetter = new Action1<BindingResult>() {
		@Override
		public void accept(BindingResult action) {
			callback = action;
			GameGlobals.tutorialScreen.openScreen();
		}

		@Override
		public BindingResult defer(BindingResult action) {
			return Binder1.bind(this, action);
		}
	};

	public BindingResult confirmAction = new BindingResult() {
		@Override
		public void run() {
			// callback is null until actionSetter has run. It is kept afterwards, so each later
			// confirm runs the same action again.
			callback.run();
		}
	};
}
