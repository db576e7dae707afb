package widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * The label a graphic.TextLabel draws with.
 */
public class TextWidget extends Label implements Widget {
    public TextWidget(String text, LabelStyle style) {
        super(text, style);
    }

    /** A label has no drawable. */
    @Override
    public void setDrawable(Drawable drawable) {
    }

    /** A label is drawn unmirrored. */
    @Override
    public void setFlippedX(boolean flipped) {
    }

    @Override
    public void setFlippedY(boolean flipped) {
    }

    @Override
    public boolean isFlippedX() {
        return false;
    }
}
