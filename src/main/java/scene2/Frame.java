/*
 * Screen bound to a MultiplayerView with an empty layout step and no state of its own.
 */
package scene2;

import app.components.ComponentHealth;
import app.multiplayer.MultiplayerView;
import app.screen.ModularScreen;

public class Frame extends ModularScreen<Frame, MultiplayerView> {
    @Override
    public void layout() {

    }
    public Frame() {

    }
    static {
        ComponentHealth.allValid();
    }
}
