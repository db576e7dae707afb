/*
 * Supplies the Validatable components that ServiceLoading finds with this class's class loader,
 * collected into a LinkedHashSet that keeps their load order and drops equal duplicates;
 * getComponents reads them through the Lazy holder.
 */
package app.components;

import java.util.LinkedHashSet;
import java.util.Set;

import app.services.ServiceLoading;
import app.util.Lazy;

public class ComponentRegistry {

    public static final Lazy<Set<Validatable>>  components = Lazy.of(ComponentRegistry::loadComponents);

    public static Set<Validatable> loadComponents() {
        return ServiceLoading.load(new LinkedHashSet<>(), Validatable.class, ComponentRegistry.class.getClassLoader());
    }

    public static Set<Validatable> getComponents() {
        return components.get();
    }
}
