/*
 * Rating prompt shown by FinishView. Both answers start the next level directly through
 * PlayView.levelAction, so neither goes through continueAction or its interstitial.
 */
package app.ui.screen;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.SaveData;
import app.game.TextKeys;
import app.screens2.RatingScreen;
import callback.BindingResult;
import game.play.PlayModule;

public class RateView extends PlayModule<RateView, RatingScreen> {
	static {
		ComponentHealth.allValid();
	}


	public BindingResult refreshAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.rateScreen.openScreen();
		}
	};

	/**
	 * firstRun and the rating reward (search items) are saved before the level starts. FinishView.refreshAction
	 * checks firstRun before its rating view.
	 */
	public BindingResult okAction = new BindingResult() {
		@Override
		public void run() {
			Globals.promptRate();
			// Setting firstRun makes FinishView's rating test fail from then on, so after a yes
			// the prompt never returns. cancelAction leaves firstRun false, so the prompt can
			// return at the next matching level.
			Object data = Globals.progressTracker.value;
			((SaveData) data).firstRun = true;
			((SaveData) data).searchCount.add(Globals.readInt(TextKeys.RATING_REWARD));
			Globals.progressTracker.saveValue();
			GameGlobals.playView.levelAction.run();
		}
	};

	public BindingResult cancelAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.playView.levelAction.run();
		}
	};
}
