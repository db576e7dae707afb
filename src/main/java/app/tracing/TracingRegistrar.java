/*
 * Wraps each named component from a registrar so that creating it runs inside a trace section
 * labeled with its name. Components without a name are returned unchanged, and the output keeps
 * the input order.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.Component;
import app.dispatch.ComponentContainer;
import app.dispatch.ComponentProcessor;

/**
 * Registrar which traces the creation of registered components.
 */
public class TracingRegistrar implements ComponentProcessor {
    @Override
    public List<Component<?>> registerComponents(ComponentRegistrar componentRegistrar) {
        List<Component<?>> decorated = new ArrayList<>();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String name = component.getName();
            decorated.add(
                    name != null ? component.decorate(container -> traceCreate(name, component, container)) : component);
        }
        return decorated;
    }

    public static Object traceCreate(String name, Component<?> component, ComponentContainer container) {
        // The finally block makes TraceSections.end run even when the factory throws, keeping
        // begin and end paired.
        try {
            TraceSections.begin(name);
            return component.factory().create(container);
        } finally {
            TraceSections.end();
        }
    }
}
