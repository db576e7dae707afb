package ui;

/**
 * The app configuration (registry) as the ad and remote config code names it.
 */
public abstract class Console extends Screen {
}
