/*
 * Screen pairing ModularScreen with ComingSoonView; shared runtime setup runs at class load, and
 * layout adds nothing.
 */
package app.scene2;

import app.runtime.RuntimeInit;
import app.screen.ModularScreen;
import app.screens.ComingSoonView;

public class LoadingScene extends ModularScreen<LoadingScene, ComingSoonView> {

	static {
		// shared runtime initialisation
		RuntimeInit.init();
	}

	@Override
	public void layout () {
	}
}
