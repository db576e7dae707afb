package app.resource;

import actions.TimedAction;

/**
 * What a timed effect is attached to: a node that can start a named effect of its own.
 */
public interface ResourceSet {
    TimedAction getTexture(String name);
}
