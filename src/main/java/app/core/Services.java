package app.core;

import game.MainGame;

/**
 * The shared state holder (sceneRoot, progressManager, desktopApp) as the loading screen names it.
 * Its mainGame is the game itself, which the loading screen starts once every asset is in;
 * GameState.loadingScreen is the loading screen.
 */
public abstract class Services extends GameState {
    public static MainGame mainGame;
}
