/*
 * Base for wrappers tied to an ActorBuilder, which the constructor stores in the inherited target
 * field that Button then checks.
 */
package app.motion;

import app.ui2.ComponentWrapper;
import app.components.ComponentHealth;
import app.scene4.ActorBuilder;

public abstract class ActorComponent<TComponent extends ActorComponent<TComponent>>
  extends ComponentWrapper<TComponent>
{
  static
  {
    ComponentHealth.allValid();
  }

  public ActorComponent(ActorBuilder target)
  {
    this.target = target;
  }
}
