package app.components;

/**
 * Service loaded by ComponentRegistry; each implementation reports whether it is valid.
 */
public interface Validatable {
    /**
     * ComponentHealth.allValid combines the results of all implementations.
     */
    public boolean isValid();
}
