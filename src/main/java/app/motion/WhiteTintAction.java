/*
 * Shared stateless Action1 that applies the TextStyles.white base tint; Button.setTarget uses
 * INSTANCE for release and enable, and for disable unless the device is touch-only.
 */
package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

public final class WhiteTintAction implements Action1
{
    public static final WhiteTintAction INSTANCE = new WhiteTintAction();

    @Override
    public final void accept(Object value)
    {
        Button.runWhiteTint((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
