/*
 * Lists one text button per particle effect name, 30 units apart, each playing its effect through
 * optionsAction. Drag listeners record the dragged item in selectedItem for the length of the
 * drag. While the global BasicUI is in selection mode, dragging that item makes select flip it
 * horizontally and unflip the item selected before it. A painter hook registered at construction
 * toggles isSelecting, and onUpdate releases it.
 */
package game.ui;

import app.asset.GameAssetManager;
import app.collections.IterableMap;
import app.components.ComponentHealth;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import app.ui3.Component;
import callback.Action1;
import callback.Binder1;
import callback.BindingResult;
import core.Box;
import game.util.Vector2;
import editor.DragEditor;
import graphic.GraphicComponent;
import hooks.Registration;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

public class BasicUI extends Component<BasicUI> implements DragEditor {

    public Registration hook;
    public boolean isSelecting;
    public GraphicComponent selectedItem;// item of the drag in progress
    public GraphicComponent activeItem;// item last flipped by select()

    /**
     * accept handles a click for one effect name; defer turns that call, with its key, into the
     * BindingResult that each row's button takes as its action.
     */
    public Action1<String> optionsAction = new Action1<String>() {
        @Override
        public void accept(String key) {
            // Plays the effect named by the row, 200 right of the list and halfway down, for 3 s.
            var effect = addChildTimedAction(key).addCallbacks(3f);
            effect.target.setPositionTo(new Vector2(effect.target.getX() + 200, -640));
        }

        @Override
        public BindingResult defer(String key) {
            return Binder1.bind(this, key);
        }
    };
    {
        // Each call of the registered callback flips isSelecting and logs it. onUpdate releases the
        // hook.
        hook = TextStyles.defaultPainter.hooks.register(
                ()-> Globals.log("isSelecting: " + (isSelecting ^= true)));
    }

    static {
        ComponentHealth.allValid();
    }

    @Override
    public void onAttach() {
        // A Box is used because the anonymous visitor cannot assign a captured local, but it can
        // change the Box's field from row to row.
        Box<Integer> y = new Box<>(-100);
        GameAssetManager.particleEffects.forEachEntry(new IterableMap.Visitor<String, ParticleEffect>() {
            @Override
            public void visit(String key, ParticleEffect value) {
                target.node.addChildTextButton(key, key, Globals.defaultFont, optionsAction.defer(key), null).target
                        .translateX(50).setY(y.value)
                            .getFirstText().setAlignment(8).setFontScale(0.7f)
                                .setFont(Globals.defaultFont);
                // Rows therefore sit at y -100, -130, -160 and so on, in the order forEachEntry
                // visits them.
                y.value -= 30;
            }});
    }

    public final void selectIfActive(GraphicComponent item) {
        // Selection mode is read from GameState.basicUI, the instance ModeSelectScreen
        // registers, not from this object's field.
        if (!GameState.basicUI.isSelecting) return;
        // Only the item whose drag set selectedItem is selected; once dragStop clears the field,
        // later drag calls do nothing.
        if (selectedItem == item) {
            select(item);
        }
    }

    public final void select(GraphicComponent item) {
        // Reselecting the current item unflips it and then flips it again, so it stays flipped.
        if (activeItem != null) {
            if (activeItem.isFlipX()) activeItem.setFlipX(false);
        }
        activeItem = item;
        // item must not be null, since it is dereferenced here after activeItem has already been
        // changed.
        item.setFlipX(true);
    }

    @Override
    public void onUpdate() {
        hook.release();
    }

    public final void setSelected(GraphicComponent selected) {
        selectedItem = selected;
    }

    public final void clearSelected() {
        selectedItem = null;
    }

    /**
     * dragStart sets selectedItem, drag repeats selectIfActive for every move, and dragStop clears
     * selectedItem, so the field is non-null only while this item is being dragged.
     */
    public DragListener createDragListener(GraphicComponent item) {
        return new DragListener() {
            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                setSelected(item);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                clearSelected();
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                selectIfActive(item);
            }
        };
    }

}
