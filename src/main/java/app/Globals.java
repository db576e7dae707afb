package app;

/**
 * The service hub as the buttons name it.
 */
public abstract class Globals extends app.core.Globals {
}
