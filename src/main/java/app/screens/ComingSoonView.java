package app.screens;

import app.components.ComponentHealth;
import app.scene2.LoadingScene;
import game.play.PlayModule;

/**
 * Bound to the "ComingSoon" screen (LoadingScene) and declares no actions of its own.
 */
public class ComingSoonView extends PlayModule<ComingSoonView, LoadingScene> {
	static {
		ComponentHealth.allValid();
	}
}
