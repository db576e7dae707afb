package app.game;

/**
 * Names of the game's images and sounds (GameState.logger).
 */
public class GameConfig {
    public String bombImage = "item_bomb";

    public String paintImage = "item_paint";

    public String defaultCellImage = "cell_default";

    public String buySound = "minibuy";
}
