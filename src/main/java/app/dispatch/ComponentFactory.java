package app.dispatch;

/**
 * Creates the instance of a component.
 */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
