package app.asset2;

/**
 * Root of the static holders: config (asset layout and platform calls) and assets (the platform).
 */
public class Backend extends Globals {
}
