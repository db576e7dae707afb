package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

/**
 * One INSTANCE serves every button since the class holds no state; accept forwards to Button.
 */
public final class ZeroScaleAction implements Action1
{
    public static final ZeroScaleAction INSTANCE = new ZeroScaleAction();

    @Override
    public final void accept(Object value)
    {
        Button.runZeroScale((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
