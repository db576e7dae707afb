/*
 * Shared stateless Action1 that casts its argument to GraphicComponent and applies the
 * TextStyles.gray50 base tint; Button exposes INSTANCE as GRAY50_TINT for its style listeners.
 */
package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

public final class Gray50TintAction implements Action1
{
    public static final Gray50TintAction INSTANCE = new Gray50TintAction();

    @Override
    public final void accept(Object value)
    {
        Button.runGray50Tint((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
