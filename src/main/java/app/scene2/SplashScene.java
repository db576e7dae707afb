/*
 * Screen pairing ModularScreen with AnnounceView; shared runtime setup runs at class load, and
 * layout adds nothing.
 */
package app.scene2;

import app.runtime.RuntimeInit;
import app.screen.ModularScreen;
import app.screens.AnnounceView;

public class SplashScene extends ModularScreen<SplashScene, AnnounceView> {

	static {
		// shared runtime initialisation
		RuntimeInit.init();
	}

	@Override
	public void layout () {
	}

}
