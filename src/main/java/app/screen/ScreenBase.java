/*
 * Abstract screen base whose layout is final and empty, so subclasses cannot override it.
 */
package app.screen;

import app.components.ComponentHealth;
import game.play.Screen;

public abstract class ScreenBase<TScreen extends ScreenBase<TScreen>> extends Screen<TScreen> {
  static { ComponentHealth.allValid(); }

  @Override public final void layout() { }
}
