/*
 * Shared stateless Action1 that casts its argument to GraphicComponent and applies the
 * TextStyles.gray25 base tint; Button exposes INSTANCE as GRAY25_TINT for its style listeners.
 */
package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

public final class Gray25TintAction implements Action1
{
    public static final Gray25TintAction INSTANCE = new Gray25TintAction();

    @Override
    public final void accept(Object value)
    {
        Button.runGray25Tint((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
