/*
 * Tween that drives a PathWidget's alpha between two stored endpoints; setup fills the target,
 * component and endpoints and returns this for chaining, and TweenBase.setProgress calls
 * applyTween only while the component is active.
 */
package tween;

import app.components.ComponentHealth;
import app.scene4.ActorBuilder;
import widgets.PathWidget;

public class ActorTween extends TweenBase<PathWidget>
{
    public float fromValue, toValue;

    static
    {
        ComponentHealth.allValid();
    }

    /**
     * Must run before any progress update, since setProgress dereferences component and a null one
     * throws NullPointerException.
     */
    public ActorTween setup(ActorBuilder target,
                            PathWidget component,
                            float fromValue, float toValue)
    {
        this.target = target;
        this.component = component;
        this.fromValue = fromValue;
        this.toValue = toValue;
        return this; // allow chaining
    }

    @Override
    public void applyTween(float fraction)
    {
        // Passes the value built from both endpoints and the fraction to applyAlpha.
        component.applyAlpha(game.util.MathUtil.lerp(fromValue, toValue, fraction));
    }
}
