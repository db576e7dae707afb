package tween;

import app.ui2.ComponentWrapper;
import app.components.ComponentHealth;
import app.scene.Tween;

/**
 * Base for tweens over a wrapped component: setProgress forwards each fraction to the subclass's
 * applyTween only while the component reports active.
 */
public abstract class TweenBase<TComponent extends ComponentWrapper> extends Tween {

  public TComponent component;

  static {
    ComponentHealth.allValid();
  }

  @Override
  public final void setProgress(float fraction) {
    if (component.isActive()) applyTween(fraction);
  }

  public abstract void applyTween(float fraction);
}
