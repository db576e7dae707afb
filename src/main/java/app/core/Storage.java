package app.core;

/**
 * The service hub as the file codec names it (getExternalFile).
 */
public abstract class Storage extends Globals {
}
