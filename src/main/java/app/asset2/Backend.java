package app.asset2;

/**
 * Root of the static holders: config (asset layout and platform calls) and platform.
 */
public class Backend extends Globals {
}
