/*
 * Shared stateless Action1 that casts its argument to GraphicComponent and sets its flipY to
 * false, undoing FlipYAction; defer pairs it with a value.
 */
package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

public final class UnflipYAction implements Action1
{
    public static final UnflipYAction INSTANCE = new UnflipYAction();

    @Override
    public final void accept(Object value)
    {
        Button.runUnflipY((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
