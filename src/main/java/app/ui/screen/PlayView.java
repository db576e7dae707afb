/*
 * Holds the gameplay screen's actions and the flow into and out of a level. continueAction sends a
 * player with saved progress straight to levelAction and anyone else through the tutorial first.
 * levelAction and resumeAction restore normal time and open the play screen, and only levelAction
 * starts the Level tracker. resultAction and backAction both drop the board through resetProgress
 * before moving to the finish view or the menu.
 */
package app.ui.screen;

import app.components.ComponentHealth;
import app.core.Globals;
import app.core.GameState;
import app.game.GameGlobals;
import app.game.SaveData;
import app.game.powerup.BombScreen;
import app.puzzle.GameController;
import app.game.powerup.ColorSwapScreen;
import app.game.powerup.GemRetryScreen;
import app.game.powerup.SearchScreen;
import app.game.powerup.TimeBoostScreen;
import app.screens2.GameplayScreen;
import app.stage.Stage;
import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import game.play.PlayModule;
import game.util.GameTime;
import tracking.LevelTracker;

/**
 * Gameplay screen actions. The item actions (search, paint, clock, bomb, extra) use their power-up
 * and do nothing while playBoard is null or inactive.
 */
public class PlayView extends PlayModule<PlayView, GameplayScreen> {
	static {
		ComponentHealth.allValid();
	}


	public BindingResult continueAction = new BindingResult() {
		@Override
		public void run() {
			Object data = Globals.progressTracker.value;
			// If progress is null or levelIndex is 0, the tutorial opens with levelAction as its
			// confirm callback; if levelIndex is 3, the level starts at once.
			if (((SaveData) data).progress != null && ((SaveData) data).progress.levelIndex.getValue().compareTo(0) > 0) {
				levelAction.run();
			} else {
				GameGlobals.howView.actionSetter.accept(GameGlobals.playView.levelAction);
			}
		}
	};

	public BindingResult levelAction = new BindingResult() {
		@Override
		public void run() {
			GameTime.timeScale = 1;
			GameGlobals.playScreen.openScreen();
			((LevelTracker) GameState.progressManager.getTracker("Level", LevelTracker.class)).start();
			GameState.progressManager.commit();
		}
	};

	public BindingResult resumeAction = new BindingResult() {
		@Override
		public void run() {
			// Unlike levelAction, this does not start the Level tracker again, so it only reopens
			// play after a pause.
			GameTime.timeScale = 1;
			GameGlobals.playScreen.openScreen();
		}
	};

	public Action1<FinishView.BattleResult> resultAction = new Action1<FinishView.BattleResult>() {
		@Override
		public void accept(FinishView.BattleResult result) {
			// The board is dropped and time restored before FinishView opens its screen.
			resetProgressOf(PlayView.this);
			GameGlobals.finishView.resultAction.accept(result);
		}

		@Override
		public BindingResult defer(FinishView.BattleResult result) {
			return Binder1.bind(this, result);
		}
	};

	/**
	 * Requires GameGlobals.playBoard to be set. Setting the time scale back to 1 also undoes a
	 * pause.
	 */
	public final void resetProgress() {
		GameGlobals.playBoard.destroyNode();
		GameTime.timeScale = 1;
	}

	public static void resetProgressOf(PlayView scene) {
		scene.resetProgress();
	}

	public BindingResult backAction = new BindingResult() {
		@Override
		public void run() {
			// Stops the game (timers, power-ups, tile input) before dropping the board and returning to the menu.
			Stage.get(GameController.class).stop();
			resetProgressOf(PlayView.this);
			GameGlobals.menuView.menuAction.run();
		}
	};

	public BindingResult pauseAction = new BindingResult() {
		@Override
		public void run() {
			GameGlobals.pauseView.pauseAction.run();
		}
	};

	public BindingResult watchAction = new BindingResult() {
		@Override
		public void run() {
			// Watch and shop also need the game running; the item actions need only an
			// active board.
			if (GameGlobals.playBoard != null && GameGlobals.playBoard.isActive() && Stage.get(GameController.class).running) {
				GameGlobals.watchTimeView.refreshAction.run();
			}
		}
	};

	public BindingResult searchAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.playBoard != null && GameGlobals.playBoard.isActive()) {
				Stage.get(SearchScreen.class).useSearchPowerup();
			}
		}
	};

	public BindingResult paintAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.playBoard != null && GameGlobals.playBoard.isActive()) {
				Stage.get(ColorSwapScreen.class).usePaintPowerup();
			}
		}
	};

	public BindingResult clockAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.playBoard != null && GameGlobals.playBoard.isActive()) {
				Stage.get(TimeBoostScreen.class).useTimeBoostPowerup();
			}
		}
	};

	public BindingResult bombAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.playBoard != null && GameGlobals.playBoard.isActive()) {
				Stage.get(BombScreen.class).useBombPowerup();
			}
		}
	};

	public BindingResult extraAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.playBoard != null && GameGlobals.playBoard.isActive()) {
				Stage.get(GemRetryScreen.class).retryWithGems();
			}
		}
	};

	public BindingResult shopAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.playBoard != null && GameGlobals.playBoard.isActive() && Stage.get(GameController.class).running) {
				GameGlobals.shopView.openAction.run();
			}
		}
	};
}
