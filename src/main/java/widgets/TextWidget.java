package widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * The label a graphic.TextLabel draws with.
 */
public class TextWidget extends Label implements Widget {
    public static class Style extends LabelStyle {
        public Style(BitmapFont font, Color color) {
            super(font, color);
        }
    }

    public TextWidget(String text, Style style) {
        super(text, style);
    }

    /** Scales the glyphs (the callers pass factors such as 0.65). */
    public void setWrapWidth(float scale) {
        setFontScale(scale);
    }

    public int getAlignment() {
        return getLabelAlign();
    }

    @Override
    public void setColorComponents(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    @Override
    public void setTouchMode(Touchable touchable) {
        setTouchable(touchable);
    }

    @Override
    public void addHandler(EventListener listener) {
        addListener(listener);
    }

    @Override
    public void refresh() {
        layout();
    }

    @Override
    public float getAlignedX(int alignment) {
        return getX(alignment);
    }

    @Override
    public float getAlignedY(int alignment) {
        return getY(alignment);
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
