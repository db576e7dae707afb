/*
 * Shared stateless Action1 that applies the TextStyles.gray75 base tint to a GraphicComponent;
 * Button.setTarget installs INSTANCE as the press listener, so pressed buttons darken this way.
 */
package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

public final class Gray75TintAction implements Action1
{
    public static final Gray75TintAction INSTANCE = new Gray75TintAction();

    @Override
    public final void accept(Object value)
    {
        Button.runGray75Tint((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
