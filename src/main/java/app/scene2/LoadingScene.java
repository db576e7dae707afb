package app.scene2;

import app.runtime.RuntimeInit;
import app.screen.ModularScreen;
import app.screens.HelpScreen;

public class LoadingScene extends ModularScreen<LoadingScene, HelpScreen> {

	static {
		// shared runtime initialisation
		RuntimeInit.init();
	}

	@Override
	public void layout () {
	}
}
