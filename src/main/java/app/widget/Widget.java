/*
 * Base for UI pieces: createChild makes a child of the parent named after the runtime class's
 * simple name, lets populate fill it, and returns it.
 */
package app.widget;

import app.components.ComponentHealth;
import app.game.GameGlobals;
import app.scene4.ActorBuilder;

public abstract class Widget
  extends GameGlobals
{
  static
  {
    ComponentHealth.allValid();
  }

  public abstract void populate(ActorBuilder actorBuilder);

  public final ActorBuilder createChild(ActorBuilder parent)
  {
    ActorBuilder b = parent.createChild(this.getClass().getSimpleName());
    this.populate(b);
    return b;
  }
}
