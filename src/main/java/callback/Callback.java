package callback;

/**
 * A plain callback bound to a debug key or a button; it runs like any bound call.
 */
public interface Callback extends BindingResult {
}
