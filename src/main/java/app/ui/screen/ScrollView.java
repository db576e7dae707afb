/*
 * Binds a play module to a BlankScreen and adds no actions of its own.
 */
package app.ui.screen;

import app.components.ComponentHealth;
import app.screens2.BlankScreen;
import game.play.PlayModule;

public class ScrollView extends PlayModule<ScrollView, BlankScreen> {
	static {
		ComponentHealth.allValid();
	}
}
