package app.scene4;

import app.components.ComponentHealth;
import app.core.GameState;
import app.ui3.Component;

/**
 * Handle of the main tree: the layers and every screen are its children.
 */
public class LoadingRoot extends ActorBuilder {
    static {
        ComponentHealth.allValid();
    }

    public LoadingRoot() {
        node = new RootNode("Renderer");
        node.handle = this;
    }

    public RootNode rootNode() {
        return (RootNode) node;
    }

    /** A child node of that name holding the screen. */
    public <T extends Component<T>> T createScreen(String name, Class<T> type) {
        return addNamedChildWithComponent(name, type);
    }

    /** Lays every screen out again. */
    public void reloadRenderer() {
        GameState.screenManager.buildAllScreens();
    }
}
