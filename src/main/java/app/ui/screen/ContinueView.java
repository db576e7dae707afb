/*
 * Backs the continue dialog: showAction stores the score on this view, then opens the continue
 * screen and has it show the next level with the score read back through getScore.
 */
package app.ui.screen;

import app.components.ComponentHealth;
import app.game.GameGlobals;
import app.screens2.LevelConfirmDialog;
import callback.Action2;
import callback.Binder2;
import callback.BindingResult;
import game.play.PlayModule;

public class ContinueView extends PlayModule<ContinueView, LevelConfirmDialog> {
	static {
		ComponentHealth.allValid();
	}

	public int score;


	/**
	 * defer binds both arguments with Binder2.bind so the same display can run later. A null score
	 * is unboxed in setScore and throws NullPointerException.
	 */
	public Action2<Integer, Integer> showAction = new Action2<Integer, Integer>() {
		@Override
		public void run(Integer score, Integer nextLevel) {
			setScore(ContinueView.this, score);
			GameGlobals.continueScreen.openScreen().refreshLevelText(nextLevel, getScore(ContinueView.this));
		}

		@Override
		public BindingResult defer(Integer score, Integer nextLevel) {
			return Binder2.bind(this, score, nextLevel);
		}
	};

	public static int getScore(ContinueView scene) {
		return scene.score;
	}

	public static void setScore(ContinueView scene, int score) {
		scene.score = score;
	}
}
