package app.multiplayer;

import app.components.ComponentHealth;
import game.play.PlayModule;
import scene2.Panel;

/**
 * Bound to the "Join" screen (Panel) and declares no actions of its own.
 */
public class JoinView extends PlayModule<JoinView, Panel> {
	static {
		ComponentHealth.allValid();
	}
}
