package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

/**
 * Shared stateless instance; defer binds it with value through Binder1 for a later run.
 */
public final class FullScaleAction implements Action1
{
    public static final FullScaleAction INSTANCE = new FullScaleAction();

    @Override
    public final void accept(Object value)
    {
        Button.runFullScale((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
