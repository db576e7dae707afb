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
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import app.components.ComponentHealth;
import ui.Screen;
import widgets.TextWidget;

/**
 * A text component. effects holds the event-bus bindings that onAttach unregisters.
 */
public class TextLabel extends GraphicComponent<TextWidget, TextLabel> {
    public PrintList<Binding> effects;
    public boolean fixedWidth;
    public Vector2 position = Vector2.ZERO;
    public String text;

    static {
        ComponentHealth.allValid();
    }

    public TextLabel(ActorBuilder actorBuilder, String text, BitmapFont font) {
        super(actorBuilder);
        // A null font is reported through exitWithReason together with the current stack.
        if (font == null) {
            Globals.exitWithReason("Font null " + GameLog.describeException(new RuntimeException()));
        }

        this.target.registerText(this);
        this.graphic = new TextWidget(text, new TextWidget.Style(font, TextStyles.white));
        this.text = text;
        // Going through setAlignment sizes and positions the text once before initialize.
        this.setAlignment(1);
        this.initialize();
    }

    public TextLabel(ActorBuilder actorBuilder, String text, DataBinding font) {
        this(actorBuilder, text, font.getCurrentValue());
        this.addBinding(font);
    }

    public TextLabel setLabelText(Object text) {
        // Null is shown as the literal text null instead of throwing.
        if (text == null) {
            text = "null";
        }

        this.text = text.toString();
        this.graphic.setText(text.toString());
        return this.updateText();
    }

    public TextLabel setAlignment(int alignment) {
        // The text is cleared and then restored so that size and position are recomputed under the
        // new alignment.
        String text = this.graphic.getText().toString();
        this.setLabelText("");
        this.graphic.setAlignment(alignment);
        return this.setLabelText(text);
    }

    /**
     * fixedWidth makes updateText keep this width instead of the preferred width.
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
    public void onAttach() {
        this.target.unregisterText(this);
        if (this.effects != null) {
            Iterator iterator = this.effects.iterator();

            while (iterator.hasNext()) {
                Binding modifier = (Binding) iterator.next();
                // A false result is only logged, and the remaining bindings are still
                // unregistered.
                if (!Globals.eventBus.hasListener(modifier)) {
                    Features.log("try remove false");
                }
            }
        }

    }

    public TextLabel addBinding(DataBinding font) {
        if (this.effects == null) {
            this.effects = new PrintList<>();
        }

        Binding<TextLabel, BitmapFont> modifier = new FontBinding(this, font);
        // Applied once right away, so the font takes effect before any bus event arrives.
        modifier.apply();
        this.effects.add(modifier);
        Globals.eventBus.addListener(modifier);
        return this;
    }

    public TextLabel updateText() {
        TextWidget label = this.graphic;
        // Height always follows the preferred height; width does so only without a fixed width.
        if (!this.fixedWidth) {
            label.setWidth(label.getPrefWidth());
        }

        label.setHeight(label.getPrefHeight());
        this.positionLabel();
        return this;
    }

    /** Lays the text out to the right of its position, whose point is its left edge (Align.left). */
    public TextLabel alignRight() {
        this.setAlignment(8);
        return this;
    }

    public TextLabel setPosition(Vector2 position) {
        this.position = position;
        this.positionLabel();
        return this;
    }

    /** Lays the text out to the left of its position, whose point is its right edge (Align.right). */
    public TextLabel alignLeft() {
        this.setAlignment(16);
        return this;
    }

    public TextLabel setWrapWidth(float width) {
        this.graphic.setWrapWidth(width);
        this.positionLabel();
        return this;
    }

    public TextLabel setX(float x) {
        this.position = new Vector2(x, this.position.y);
        this.positionLabel();
        return this;
    }

    public final int getAlignment() {
        return this.graphic.getAlignment();
    }

    /**
     * The current alignment decides which point of the label sits at position.
     */
    public final void positionLabel() {
        TextWidget label = this.graphic;
        label.setPosition(this.position.x, this.position.y, this.getAlignment());
    }

    /**
     * Size and position are not recomputed here.
     */
    public TextLabel setFont(BitmapFont font) {
        this.graphic.setStyle(new TextWidget.Style(font, TextStyles.white));
        return this;
    }

    public String getText() {
        return this.text;
    }

    public Vector2 getCenter() {
        return new Vector2(this.graphic.getX() + this.graphic.getWidth() / 2.0F, this.graphic.getY() + this.graphic.getHeight() / 2.0F);
    }

    public float getWidth2() {
        return this.graphic.getWidth();
    }

    @Override
    public boolean isLoaded() {
        return Screen.registry.isTextLayerReady();
    }

}
