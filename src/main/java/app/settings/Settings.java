package app.settings;

import ui.Screen;

/**
 * The app configuration (registry) as the debug screen names it.
 */
public abstract class Settings extends Screen {
}
