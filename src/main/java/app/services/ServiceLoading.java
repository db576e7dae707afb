package app.services;

import java.util.ServiceLoader;
import java.util.Set;

/**
 * Finds the implementations of a service that the class path declares (META-INF/services).
 */
public final class ServiceLoading {

    /** Adds every implementation found to the given set and returns that set. */
    public static <T> Set<T> load(Set<T> into, Class<T> service, ClassLoader loader) {
        for (T implementation : ServiceLoader.load(service, loader)) {
            into.add(implementation);
        }
        return into;
    }
}
