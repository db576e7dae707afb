/*
 * Abstract component base whose modules keep a typed reference to their owning screen; loading the
 * class runs ComponentHealth.allValid.
 */
package game.play;

import app.components.ComponentHealth;
import app.screen.ModularScreen;
import app.ui3.Component;

/** Base Component subclass for gameplay sub-components. */
public abstract class PlayModule<TModule extends PlayModule<TModule, TScreen>, TScreen extends ModularScreen<TScreen, TModule>> extends Component<TModule> {

	public TScreen screen;

	static {
		ComponentHealth.allValid();
	}
}
