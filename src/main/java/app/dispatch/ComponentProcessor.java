package app.dispatch;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Turns the components of a registrar into the components to register.
 */
public interface ComponentProcessor {
    List<Component<?>> registerComponents(ComponentRegistrar registrar);
}
