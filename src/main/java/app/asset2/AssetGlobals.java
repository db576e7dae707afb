package app.asset2;

/**
 * The asset holder (config) as the asset loaders name it.
 */
public class AssetGlobals extends Globals {
}
