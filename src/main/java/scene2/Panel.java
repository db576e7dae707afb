package scene2;

import app.components.ComponentHealth;
import app.module.PanelModule;
import app.screen.ModularScreen;

public class Panel extends ModularScreen<Panel, PanelModule> {
    /**
     * layout() does no work; calling it leaves the panel unchanged.
     */
    @Override
    public void layout() {

    }
    public Panel() {

    }
    static {
        ComponentHealth.allValid();
    }
}
