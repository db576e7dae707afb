package app.screens;

import app.components.ComponentHealth;
import app.scene2.SplashScene;
import game.play.PlayModule;

/**
 * Bound to the "Announce" screen (SplashScene) and declares no actions of its own.
 */
public class AnnounceView extends PlayModule<AnnounceView, SplashScene> {
	static {
		ComponentHealth.allValid();
	}
}
