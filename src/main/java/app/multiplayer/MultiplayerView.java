package app.multiplayer;

import app.components.ComponentHealth;
import game.play.PlayModule;
import scene2.Frame;

/**
 * Bound to the "Multiplayer" screen (Frame) and declares no actions of its own.
 */
public class MultiplayerView extends PlayModule<MultiplayerView, Frame> {
	static {
		ComponentHealth.allValid();
	}
}
