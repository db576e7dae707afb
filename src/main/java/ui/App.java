package ui;

/**
 * The app configuration (registry) as the buttons name it.
 */
public abstract class App extends Screen {
}
