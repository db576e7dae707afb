/*
 * Screen bound to a HostView with an empty layout step; its children label is never set by this
 * class.
 */
package scene2;

import app.components.ComponentHealth;
import app.multiplayer.HostView;
import app.screen.ModularScreen;
import graphic.TextLabel;

public class Container extends ModularScreen<Container, HostView> {
    public TextLabel children;
    @Override
    public void layout() {

    }
    public Container() {

    }
    static {
        ComponentHealth.allValid();
    }
}
