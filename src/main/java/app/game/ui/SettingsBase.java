package app.game.ui;

/**
 * The debug settings screen base (bindBoolean, bindEnum) as the game's debug settings name it.
 */
public abstract class SettingsBase extends game.ui.SettingsScreen {
}
