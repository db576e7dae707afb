package drag;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import input.Button;
import input.Touch;

/**
 * A scene2d drag listener with the callbacks the editor overrides.
 */
public abstract class DragListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {
    public abstract void onDragStart(Touch event, float x, float y, int pointer, Button button);

    public abstract void onDragEnd(Touch event, float x, float y, int pointer, Button button);

    public abstract void onDrag(Touch event, float x, float y);

    @Override
    public void dragStart(InputEvent event, float x, float y, int pointer) {
        onDragStart(new Touch(event), x, y, pointer, new Button(event.getListenerActor()));
    }

    @Override
    public void dragStop(InputEvent event, float x, float y, int pointer) {
        onDragEnd(new Touch(event), x, y, pointer, new Button(event.getListenerActor()));
    }

    @Override
    public void drag(InputEvent event, float x, float y, int pointer) {
        onDrag(new Touch(event), x, y);
    }
}
