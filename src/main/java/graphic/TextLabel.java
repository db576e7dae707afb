/*
 * Text component that wraps a TextWidget with a white label style. Each text, alignment or width
 * change goes through updateText, which sizes the widget to its preferred size (width too unless
 * fixed) and then calls positionLabel. positionLabel places the widget so that the stored position
 * is the anchor chosen by the label's alignment. The font is given either directly or through a
 * DataBinding; a DataBinding is applied once and added as a FontBinding listener on
 * Globals.eventBus.
 */
package graphic;

import app.binding.Binding;
import app.binding.DataBinding;
import app.collections.PrintList;
import app.core.Features;
import app.core.Globals;
import app.core.TextStyles;
import app.scene4.ActorBuilder;
import bindings.FontBinding;
import game.util.GameLog;
import game.util.Vector2;
import java.util.Iterator;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import app.components.ComponentHealth;
import ui.Screen;
import widgets.TextWidget;

/**
 * A text component. bindings holds the event-bus bindings that onDispose unregisters.
 */
public class TextLabel extends GraphicComponent<TextWidget, TextLabel> {
    public PrintList<Binding> bindings;
    /**
     * Set by setFixedWidth; stops updateText from resetting the width to the preferred width.
     */
    public boolean fixedWidth;
    public Vector2 position = Vector2.ZERO;
    /**
     * The last text passed to setLabelText, stored as a string.
     */
    public String text;

    static {
        ComponentHealth.allValid();
    }

    public TextLabel(ActorBuilder actorBuilder, String text, BitmapFont font) {
        super(actorBuilder);
        // With a null font, exitWithReason is called with a description of the current stack.
        if (font == null) {
            Globals.exitWithReason("Font null " + GameLog.describeException(new RuntimeException()));
        }

        this.target.registerText(this);
        this.graphic = new TextWidget(text, new LabelStyle(font, TextStyles.white));
        this.text = text;
        // setAlignment also sizes and positions the widget, so this is done before initialize
        // attaches it.
        this.setAlignment(Align.center);
        this.initialize();
    }

    public TextLabel(ActorBuilder actorBuilder, String text, DataBinding font) {
        // Builds with the binding's current font; addBinding then subscribes for later changes.
        this(actorBuilder, text, font.getCurrentValue());
        this.addBinding(font);
    }

    public TextLabel setLabelText(Object text) {
        // Null is shown as the text "null" instead of failing on toString.
        if (text == null) {
            text = "null";
        }

        this.text = text.toString();
        this.graphic.setText(text.toString());
        return this.updateText();
    }

    /**
     * Empties the text, sets the alignment, then sets the old text back, so size and position are
     * recomputed under the new alignment.
     */
    public TextLabel setAlignment(int alignment) {
        String text = this.graphic.getText().toString();
        this.setLabelText("");
        this.graphic.setAlignment(alignment);
        return this.setLabelText(text);
    }

    /**
     * Turns wrapping on with a fixed width; after this, updateText only adjusts the height.
     */
    public TextLabel setFixedWidth(float width) {
        this.fixedWidth = true;
        this.graphic.setWrap(true);
        this.graphic.setWidth(width);
        this.positionLabel();
        return this;
    }

    @Override
    public void setText(String text) {
        this.setLabelText(text);
    }

    @Override
    public void onDispose() {
        this.target.unregisterText(this);
        // For each binding it only checks whether Globals.eventBus still lists it, and logs when
        // it does not.
        if (this.bindings != null) {
            Iterator iterator = this.bindings.iterator();

            while (iterator.hasNext()) {
                Binding binding = (Binding) iterator.next();
                if (!Globals.eventBus.hasListener(binding)) {
                    Features.log("try remove false");
                }
            }
        }

    }

    /**
     * The list is created on first use; apply runs once right away so the font takes effect before
     * any bus event.
     */
    public TextLabel addBinding(DataBinding font) {
        if (this.bindings == null) {
            this.bindings = new PrintList<>();
        }

        Binding<TextLabel, BitmapFont> binding = new FontBinding(this, font);
        binding.apply();
        this.bindings.add(binding);
        Globals.eventBus.addListener(binding);
        return this;
    }

    public TextLabel updateText() {
        TextWidget label = this.graphic;
        if (!this.fixedWidth) {
            label.setWidth(label.getPrefWidth());
        }

        label.setHeight(label.getPrefHeight());
        this.positionLabel();
        return this;
    }

    /** Lays the text out to the right of its position, whose point is its left edge (Align.left). */
    public TextLabel alignRight() {
        this.setAlignment(Align.left);
        return this;
    }

    public TextLabel setPosition(Vector2 position) {
        this.position = position;
        this.positionLabel();
        return this;
    }

    /** Lays the text out to the left of its position, whose point is its right edge (Align.right). */
    public TextLabel alignLeft() {
        this.setAlignment(Align.right);
        return this;
    }

    /** Scales the glyphs (the callers pass factors such as 0.65). */
    public TextLabel setFontScale(float scale) {
        this.graphic.setFontScale(scale);
        this.positionLabel();
        return this;
    }

    public TextLabel setX(float x) {
        this.position = new Vector2(x, this.position.y);
        this.positionLabel();
        return this;
    }

    public final int getAlignment() {
        return this.graphic.getLabelAlign();
    }

    /**
     * Example with center alignment: position (100, 50) and width 40 put the widget's left edge at
     * 80.
     */
    public final void positionLabel() {
        this.graphic.setPosition(this.position.x, this.position.y, this.getAlignment());
    }

    /**
     * Does not call updateText, so size and position follow the new font only after the next text
     * change.
     */
    public TextLabel setFont(BitmapFont font) {
        this.graphic.setStyle(new LabelStyle(font, TextStyles.white));
        return this;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Computed from the widget's lower-left corner plus half its size.
     */
    public Vector2 getCenter() {
        return new Vector2(this.graphic.getX() + this.graphic.getWidth() / 2.0F, this.graphic.getY() + this.graphic.getHeight() / 2.0F);
    }

    /**
     * Either the preferred width or the fixed width, depending on fixedWidth.
     */
    public float getTextWidth() {
        return this.graphic.getWidth();
    }

    @Override
    public boolean isLoaded() {
        return Screen.registry.isTextLayerReady();
    }

}
