package editor;

import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import graphic.GraphicComponent;

/** Edit mode: hands each graphic a listener that selects it when dragged. */
public interface DragEditor {
    DragListener createDragListener(GraphicComponent item);
}
