package app.scene2;

import app.game.GameGlobals;
import app.motion.Button;
import app.runtime.RuntimeInit;
import app.screen.ModularScreen;
import app.screens.WatchTimeView;
import graphic.Image;

public class MenuScene extends ModularScreen<MenuScene, WatchTimeView> {
	public Button playButton;
	public Image backgroundNode;

	static {
		// shared runtime initialisation
		RuntimeInit.init();
	}

	@Override
	public void layout () {
	}

	@Override public void onEnterScreen () {
		GameGlobals.hideBoard();
	}

	/**
	 * Each frame runs the watch-time view's update, and pausing runs its hide action.
	 */
	@Override public void onUpdate () {
		GameGlobals.watchTimeView.onScreenUpdate();
	}

	@Override public void onPauseScreen () {
		GameGlobals.watchTimeView.hideAction.run();
	}
}
