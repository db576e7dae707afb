/*
 * Shared stateless Action1 that casts its argument to GraphicComponent and sets its alpha to 0
 * through Button.runZeroAlpha; defer pairs it with a value.
 */
package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

public final class ZeroAlphaAction implements Action1
{
    public static final ZeroAlphaAction INSTANCE = new ZeroAlphaAction();

    @Override
    public final void accept(Object value)
    {
        Button.runZeroAlpha((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
