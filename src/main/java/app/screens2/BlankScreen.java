/*
 * Screen whose layout adds nothing, so showing it leaves its target view empty.
 */
package app.screens2;

import app.boot.Startup;
import app.screen.ModularScreen;
import app.ui.screen.ScrollView;

/**
 * Screen without content.
 */
public class BlankScreen extends ModularScreen<BlankScreen, ScrollView> {

    static {
        Startup.allValid();
    }

    @Override
    public void layout() {
    }
}
