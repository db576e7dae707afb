package widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * The scene2d actor a graphic component draws with (an ImageWidget or a TextWidget): the actor
 * members the components call.
 */
public interface Widget {
    Color getColor();

    void setColor(Color color);

    void setColor(float r, float g, float b, float a);

    void setPosition(float x, float y, int alignment);

    void setTouchable(Touchable touchable);

    boolean addListener(EventListener listener);

    /** Lays the widget out again from its content. */
    void layout();

    boolean remove();

    boolean isVisible();

    float getWidth();

    float getHeight();

    float getX(int alignment);

    float getY(int alignment);

    void setDrawable(Drawable drawable);

    void setFlippedX(boolean flipped);

    boolean isFlippedX();

    void setFlippedY(boolean flipped);
}
