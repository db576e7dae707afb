package callback;

/**
 * A bound call: an action with its arguments, run later (Binder1..5 return these as lambdas).
 */
public interface BindingResult {
    void run();
}
