package app.core;

/**
 * The service hub as the debug UI names it (log).
 */
public abstract class Console extends Globals {
}
