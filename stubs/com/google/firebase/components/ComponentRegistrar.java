// Stand-in for Firebase's com.google.firebase.components.ComponentRegistrar (not served by any
// registry): lists the components a library registers, here as app.dispatch.Component.
package com.google.firebase.components;

import java.util.List;

import app.dispatch.Component;

public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
