package app.ui.screen;

import app.components.ComponentHealth;
import app.core.Globals;
import app.core.GameState;
import app.game.GameGlobals;
import app.game.SaveData;
import app.screens2.GameplayScreen;
import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import game.play.PlayModule;
import game.util.GameTime;
import tracking.LevelTracker;

/**
 * Gameplay screen actions. The sound actions do nothing while soundManager is null or inactive.
 */
public class HomeScene extends PlayModule<HomeScene, GameplayScreen> {
	static {
		ComponentHealth.allValid();
	}


	public BindingResult continueAction = new BindingResult() {
		@Override
		public void run() {
			Object data = Globals.inputManager.value;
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
			((LevelTracker) GameState.sessionTracker.getTracker("Level", LevelTracker.class)).start();
			GameState.sessionTracker.commit();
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
			// Resets the sound session before stopping sound and returning to the menu.
			GameGlobals.soundManager.session.reset();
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
			// Watch and shop also need settings.enabled; the other sound actions need only an
			// active manager.
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive() && GameGlobals.soundManager.settings.enabled) {
				GameGlobals.watchTimeView.refreshAction.run();
			}
		}
	};

	public BindingResult musicAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive()) {
				GameGlobals.soundManager.music.toggle();
			}
		}
	};

	public BindingResult effectAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive()) {
				GameGlobals.soundManager.effects.trigger();
			}
		}
	};

	public BindingResult volumeAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive()) {
				GameGlobals.soundManager.volume.toggle();
			}
		}
	};

	public BindingResult tapAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive()) {
				GameGlobals.soundManager.tap.trigger();
			}
		}
	};

	public BindingResult moveAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive()) {
				GameGlobals.soundManager.move.reset();
			}
		}
	};

	public BindingResult shopAction = new BindingResult() {
		@Override
		public void run() {
			if (GameGlobals.soundManager != null && GameGlobals.soundManager.isActive() && GameGlobals.soundManager.settings.enabled) {
				GameGlobals.shopView.onStartBattle.run();
			}
		}
	};
}
