package app.asset2;

/**
 * The ad load states (music, sound, texture) as the debug screen names them.
 */
public class AssetStatus extends Globals {
}
