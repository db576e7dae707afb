/*
 * Screen bound to a JoinView whose layout step is empty and which adds no fields.
 */
package scene2;

import app.components.ComponentHealth;
import app.multiplayer.JoinView;
import app.screen.ModularScreen;

public class Panel extends ModularScreen<Panel, JoinView> {
    @Override
    public void layout() {

    }
    public Panel() {

    }
    static {
        ComponentHealth.allValid();
    }
}
