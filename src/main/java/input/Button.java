package input;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** The actor a drag started on, as DragListener hands it on. */
public class Button {
    public final Actor actor;

    public Button(Actor actor) {
        this.actor = actor;
    }
}
