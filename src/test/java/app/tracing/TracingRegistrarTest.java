/*
 * Registers one named and one unnamed component through TracingRegistrar. It checks that the named
 * one comes back wrapped under the same name, that its factory runs inside a trace section with
 * that name, and that the section is closed afterwards.
 */
package app.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

import app.dispatch.Component;

@RunWith(RobolectricTestRunner.class)
public class TracingRegistrarTest {

    @Test
    public void tracesTheCreationOfNamedComponentsOnly() {
        List<String> openWhileCreating = new ArrayList<>();
        Component<String> named = new Component<>("store", container -> {
            // Records the trace sections that Robolectric's trace shadow shows open while the
            // factory runs.
            openWhileCreating.addAll(ShadowTrace.getCurrentSections());
            return "made";
        });
        Component<String> unnamed = new Component<>(null, container -> "plain");

        List<Component<?>> registered = new TracingRegistrar().registerComponents(() -> List.of(named, unnamed));

        assertEquals(2, registered.size());
        // The unnamed component is returned as the same object, in its original position.
        assertSame(unnamed, registered.get(1));
        Component<?> traced = registered.get(0);
        assertNotSame(named, traced);
        assertEquals("store", traced.getName());
        // Calling create is what runs the factory inside the section; the container passed is null
        // because neither factory reads it.
        assertEquals("made", traced.factory().create(null));
        assertEquals(List.of("store"), openWhileCreating);
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }
}
