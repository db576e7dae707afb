package app.multiplayer;

import app.components.ComponentHealth;
import game.play.PlayModule;
import scene2.Container;

/**
 * Bound to the "Host" screen (Container) and declares no actions of its own.
 */
public class HostView extends PlayModule<HostView, Container> {
	static {
		ComponentHealth.allValid();
	}
}
