/*
 * Shared stateless Action1 that casts its argument to GraphicComponent and sets its alpha to 1
 * through Button.runFullAlpha; a non-graphic argument throws ClassCastException.
 */
package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

public final class FullAlphaAction implements Action1
{
    public static final FullAlphaAction INSTANCE = new FullAlphaAction();

    @Override
    public final void accept(Object value)
    {
        Button.runFullAlpha((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
