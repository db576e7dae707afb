/*
 * Shared stateless Action1 that casts its argument to GraphicComponent and sets its flipY to true
 * through Button.runFlipY; defer pairs it with a value.
 */
package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

public final class FlipYAction implements Action1
{
    public static final FlipYAction INSTANCE = new FlipYAction();

    @Override
    public final void accept(Object value)
    {
        Button.runFlipY((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
