/*
 * Returns true only if every registered Validatable is valid; &= still calls each one, and an
 * empty registry gives true.
 */
package app.components;

public final class ComponentHealth {

    public static boolean allValid() {
        boolean isValid = true;
        for (Validatable component : ComponentRegistry.getComponents()) {
            isValid &= component.isValid();
        }
        return isValid;
    }
}
