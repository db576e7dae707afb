package input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** The input event of a drag, as DragListener hands it on. */
public class Touch {
    public final InputEvent event;

    public Touch(InputEvent event) {
        this.event = event;
    }
}
