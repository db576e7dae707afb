package app.core;

import game.MainGame;

/**
 * The shared state holder (renderer, sessionTracker, touchInput) as the loading screen names it.
 * Its assetLoader is the game itself, which the loading screen starts once every asset is in;
 * GameState.assetLoader is the loading screen.
 */
public abstract class Services extends GameState {
    public static MainGame assetLoader;
}
