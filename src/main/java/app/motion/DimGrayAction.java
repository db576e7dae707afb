/*
 * Shared stateless Action1 that casts its argument to GraphicComponent and sets a fresh base tint
 * of 0.875 per channel at full alpha through Button.runDimGray.
 */
package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

public final class DimGrayAction implements Action1
{
    public static final DimGrayAction INSTANCE = new DimGrayAction();

    @Override
    public final void accept(Object value)
    {
        Button.runDimGray((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
