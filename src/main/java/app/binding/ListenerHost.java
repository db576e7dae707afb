/*
 * Keeps bindings in a cursor list: addListener appends one, and hasListener passes the binding to
 * the list's remove call and returns that boolean result.
 */
package app.binding;

import app.collections.CursorList;
import app.components.ComponentHealth;
import app.game.GameGlobals;

public class ListenerHost extends GameGlobals {

    public CursorList<Binding> listeners = new CursorList<Binding>();

    static {
        ComponentHealth.allValid();
    }

    public void addListener(Binding binding) {
        listeners.add(binding);
    }

    public boolean hasListener(Binding binding) {
        return listeners.remove(binding);
    }
}
