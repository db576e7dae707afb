package tween;

import app.components.ComponentHealth;
import graphic.GraphicComponent;
import app.scene4.ActorBuilder;

/**
 * Tween that sets a GraphicComponent's opacity from a value computed from fromValue, toValue and
 * the fraction; setup stores all four fields and returns this.
 */
public class NodeTween extends TweenBase<GraphicComponent>
{
    public float fromValue, toValue;

    static
    {
        ComponentHealth.allValid();
    }

    /**
     * Call before progress starts, because TweenBase.setProgress reads component.isActive() and
     * throws if component is still null.
     */
    public NodeTween setup(ActorBuilder target,
                           GraphicComponent component,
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
        component.setOpacity(game.util.MathUtil.lerp(fromValue, toValue, fraction));
    }
}
