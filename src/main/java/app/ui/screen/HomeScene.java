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
import app.game.powerup.LineClearScreen;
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
 * and do nothing while soundManager is null or inactive.
 */
public class HomeScene extends PlayModule<HomeScene, GameplayScreen> {
	static {
		ComponentHealth.allValid();
	}


	public BindingResult continueAction = new BindingResult() {
		@Override
		public void run() {
			Object data = Globals.progressTracker.value;
			// A saved board above level 0 starts play directly. Otherwise howView receives
			// playView.levelAction to run on confirm. The level value is boxed, so compareTo
			// throws if it is null.
			if (((SaveData) data).board != null && ((SaveData) data).board.stars.getValue().compareTo(0) > 0) {
				levelAction.run();
			} else {
				GameGlobals.howView.actionSetter.accept(GameGlobals.playView.levelAction);
			}
		}
	};

	public BindingResult levelAction = new BindingResult() {
		@Override
		public void run() {
			// Restores time in case a pause left it at 0. The level tracker is started and
			// committed on every level start.
			GameTime.timeScale = 1;
			GameGlobals.playScreen.refreshScreen();
			((LevelTracker) GameState.progressManager.getTracker("Level", LevelTracker.class)).start();
			GameState.progressManager.commit();
		}
	};

	/**
	 * Unlike levelAction, this does not start or commit the level tracker.
	 */
	public BindingResult newGameAction = new BindingResult() {
		@Override
		public void run() {
			GameTime.timeScale = 1;
			GameGlobals.playScreen.refreshScreen();
		}
	};

	/**
	 * Stops sound and restores time before passing the result to finishView.
	 */
	public Action1<BattleScene.BattleResult> resultAction = new Action1<BattleScene.BattleResult>() {
		@Override
		public void accept(BattleScene.BattleResult result) {
			resetProgressOf(HomeScene.this);
			GameGlobals.finishView.resultAction.accept(result);
		}

		@Override
		public BindingResult defer(BattleScene.BattleResult result) {
			return Binder1.bind(this, result);
		}
	};

	public final void resetProgress() {
		GameGlobals.soundManager.stop();
		GameTime.timeScale = 1;
	}

	public static void resetProgressOf(HomeScene scene) {
		scene.resetProgress();
	}

	public BindingResult resetAction = new BindingResult() {
		@Override
		public void run() {
			// Stops the game (timers, power-ups, tile input) before dropping the board and returning to the menu.
			Stage.get(GameController.class).stop();
			resetProgressOf(HomeScene.this);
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
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive() && Stage.get(GameController.class).running) {
				GameGlobals.watchTimeView.refreshAction.run();
			}
		}
	};

	public BindingResult musicAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive()) {
				Stage.get(LineClearScreen.class).useLineClearPowerup();
			}
		}
	};

	public BindingResult effectAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive()) {
				Stage.get(ColorSwapScreen.class).usePaintPowerup();
			}
		}
	};

	public BindingResult volumeAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive()) {
				Stage.get(TimeBoostScreen.class).useTimeBoostPowerup();
			}
		}
	};

	public BindingResult tapAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive()) {
				Stage.get(BombScreen.class).useBombPowerup();
			}
		}
	};

	public BindingResult moveAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive()) {
				Stage.get(GemRetryScreen.class).retryWithGems();
			}
		}
	};

	public BindingResult shopAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive() && Stage.get(GameController.class).running) {
				GameGlobals.shopView.onStartBattle.run();
			}
		}
	};
}
