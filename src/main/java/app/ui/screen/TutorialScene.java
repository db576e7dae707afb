package app.ui.screen;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.SaveData;
import app.game.TextKeys;
import app.screens2.RatingScreen;
import callback.BindingResult;
import game.play.PlayModule;

public class TutorialScene extends PlayModule<TutorialScene, RatingScreen> {
	static {
		ComponentHealth.allValid();
	}


	public BindingResult rateAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.rateScreen.refreshScreen();
		}
	};

	/**
	 * firstRun and the rating reward (search items) are saved before the level starts. BattleScene.refreshAction
	 * checks firstRun before its rating view.
	 */
	public BindingResult finishAction = new BindingResult() {
		@Override
		public void run() {
			Globals.promptRate();
			Object data = Globals.progressTracker.value;
			((SaveData) data).firstRun = true;
			((SaveData) data).wins.add(Globals.readInt(TextKeys.RATING_REWARD));
			Globals.progressTracker.saveValue();
			GameGlobals.playView.levelAction.run();
		}
	};

	/**
	 * Starts a level without changing saved data.
	 */
	public BindingResult playAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.playView.levelAction.run();
		}
	};
}
