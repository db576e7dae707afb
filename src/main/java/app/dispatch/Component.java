package app.dispatch;

/**
 * A named component and the factory that creates it.
 */
public final class Component<T> {
    public final String name;
    public final ComponentFactory<T> factory;

    public Component(String name, ComponentFactory<T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public String getName() {
        return name;
    }

    public ComponentFactory<T> factory() {
        return factory;
    }

    /**
     * Returns the same component created by another factory.
     */
    @SuppressWarnings("unchecked")
    public Component<T> decorate(ComponentFactory<?> factory) {
        return new Component<>(name, (ComponentFactory<T>) factory);
    }
}
