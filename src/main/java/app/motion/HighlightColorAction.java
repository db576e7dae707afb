/*
 * Shared stateless Action1 that tints a GraphicComponent with Button.HIGHLIGHT_COLOR (1, 0.5, 0.5,
 * 1); Button.setTarget uses INSTANCE as the disable listener on touch-only devices.
 */
package app.motion;

import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import graphic.GraphicComponent;

public final class HighlightColorAction implements Action1
{
    public static final HighlightColorAction INSTANCE = new HighlightColorAction();

    @Override
    public final void accept(Object value)
    {
        Button.runHighlightColor((GraphicComponent)value);
    }

    @Override
    public BindingResult defer(Object value)
    {
        return Binder1.bind(this, value);
    }
}
