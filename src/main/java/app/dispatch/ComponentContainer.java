package app.dispatch;

/**
 * What a component's factory is given when it creates the component.
 */
public interface ComponentContainer {
}
