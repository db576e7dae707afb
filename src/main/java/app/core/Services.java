package app.core;

/**
 * The shared state holder (renderer, assetLoader, sessionTracker, touchInput) as the loading
 * screen names it.
 */
public abstract class Services extends GameState {
}
