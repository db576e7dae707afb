package ui;

/**
 * The app configuration (registry) as the service hub names it.
 */
public abstract class AppInfo extends Screen {
}
