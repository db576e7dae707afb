/*
 * Shared stateless Action1 that casts its argument to GraphicComponent and sets its alpha to 0.35
 * through Button.runSmallAlpha; defer pairs it with a value.
 */
package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

public final class SmallAlphaAction implements Action1
{
    public static final SmallAlphaAction INSTANCE = new SmallAlphaAction();

    @Override
    public final void accept(Object value)
    {
        Button.runSmallAlpha((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
