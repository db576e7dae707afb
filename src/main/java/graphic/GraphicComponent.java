/*
 * Base for scene components that own one widget attached to an actor node. initialize adds the
 * widget to the target node, and dispose detaches it and clears both graphic and target. Color is
 * kept in two parts, tint and tintOrigin, and applyTint combines them into the widget color
 * whenever the component is ready. The shift and align methods move the target by fractions of the
 * widget's scaled size. animate runs a NodeTween between two opacities, and its Animation applies
 * follow-up changes when it finishes. Subclasses supply isLoaded and setText.
 */
package graphic;

import app.core.Features;
import app.core.GameState;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import app.motion.ActorComponent;
import app.scene4.ActorBuilder;
import app.ui2.Styleable;
import countdown.Countdown;
import editor.DragEditor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import interpolators.Interpolator;
import app.components.ComponentHealth;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import tween.NodeTween;
import widgets.Widget;

public abstract class GraphicComponent<TGraphic extends Widget, TGraphicComponent extends GraphicComponent<TGraphic, TGraphicComponent>> extends ActorComponent<TGraphicComponent> {
    public TGraphic graphic;
    /**
     * Holds the stack captured at the first dispose when tracing is on; a later dispose prints it
     * to show where the graphic was removed.
     */
    public RuntimeException removedTrace;
    /**
     * Multiplier used by applyTint; setTint changes only its RGB, and setOpacity only its alpha.
     */
    public Color tint = new Color(Color.WHITE);
    /**
     * Once setAlpha or setBaseTint makes this true, applyTint multiplies tint by tintOrigin;
     * nothing in this class sets it back to false.
     */
    public boolean tintSet = false;
    public Color tintOrigin = new Color(Color.WHITE);

    static {
        ComponentHealth.allValid();
    }

    public abstract boolean isLoaded();

    public GraphicComponent(ActorBuilder actorBuilder) {
        super(actorBuilder);
    }

    /**
     * Without tintSet the widget takes tint as it is; with it, each channel is tintOrigin times
     * tint, so an origin alpha of 0.5 and a tint alpha of 0.8 give 0.4. While the component is not
     * ready nothing is set on the widget, but the fields keep their values for the next call.
     */
    public TGraphicComponent applyTint() {
        if (isReady()) {
            if (!tintSet) {
                graphic.setColor(tint);
            } else {
                graphic.setColor(tintOrigin.r * tint.r, tintOrigin.g * tint.g, tintOrigin.b * tint.b, tintOrigin.a * tint.a);
            }
        }

        return (TGraphicComponent) this;
    }

    /**
     * Touch starts disabled until setTouchEnabled turns it on. A drag listener is attached only in edit
     * mode and only when basicUI exists.
     */
    public void initialize() {
        target.getNode().addGraphic(graphic);
        graphic.setPosition(0.0F, 0.0F, Align.center);
        graphic.setTouchable(Touchable.disabled);
        if (Features.isEditMode()) {
            DragEditor dragEditor = GameState.basicUI;
            if (dragEditor != null) {
                graphic.addListener(dragEditor.createDragListener(this));
            }
        }

        // The size is pushed to the target first; layout runs only once the subclass reports its
        // layer loaded.
        updateLayout();
        if (isLoaded()) {
            graphic.layout();
        }
    }

    /**
     * onDispose runs first, while graphic and actor are still set. After this, isReady is false, so
     * a repeat call takes the else branch.
     */
    public void dispose() {
        if (this.isReady()) {
            // Subclass cleanup runs before the fields are nulled, because overrides such as
            // Image's unregister step read target.
            this.onDispose();
            this.graphic.remove();
            this.graphic = null;
            this.target = null;
            if (Features.isTraceEnabled()) {
                // Created but not thrown: it only records the call stack of this first disposal.
                removedTrace = new RuntimeException();
            }
        } else if (Features.isTraceEnabled() && removedTrace != null) {
            Features.log("------------------------ graphic removed");
            removedTrace.printStackTrace();
        }

    }

    public void onDispose() {
    }

    /**
     * Returns the widget's live color, which is the combined result of applyTint, not the tint
     * field.
     */
    public Color getTint() {
        return this.graphic.getColor();
    }

    /**
     * The alpha goes into tintOrigin, so it multiplies with the tint alpha from setOpacity rather
     * than replacing it.
     */
    public TGraphicComponent setAlpha(float alpha) {
        this.tintSet = true;
        this.tintOrigin.a = alpha;
        return this.applyTint();
    }

    /**
     * Copies only RGB; the current alpha in tint is kept.
     */
    public TGraphicComponent setTint(Color tint) {
        this.tint.r = tint.r;
        this.tint.g = tint.g;
        this.tint.b = tint.b;
        return this.applyTint();
    }

    public TGraphicComponent setTintAlpha(Color tint, float alpha) {
        this.tint.r = tint.r;
        this.tint.g = tint.g;
        this.tint.b = tint.b;
        this.tint.a = alpha;
        return this.applyTint();
    }

    /**
     * Takes RGB from the argument but keeps the previous tintOrigin alpha, so an earlier setAlpha
     * survives.
     */
    public TGraphicComponent setBaseTint(Color tint) {
        this.tintSet = true;
        this.tintOrigin = new Color(tint.r, tint.g, tint.b, this.tintOrigin.a);
        return this.applyTint();
    }

    public TGraphicComponent setOpacity(float opacity) {
        this.tint.a = opacity;
        return this.applyTint();
    }

    /**
     * dispose nulls graphic, so this is false after dispose whatever isActive returns.
     */
    public boolean isReady() {
        return this.isActive() && this.graphic != null;
    }

    public abstract void setText(String text);

    public boolean isVisible() {
        return this.graphic.isVisible();
    }

    public void setTouchEnabled(boolean enabled) {
        if (enabled) {
            this.graphic.setTouchable(Touchable.enabled);
        } else {
            this.graphic.setTouchable(Touchable.disabled);
        }

    }

    /**
     * Acts only when getGraphic returns this component itself; the target then takes the widget's
     * width and height.
     */
    public void updateLayout() {
        if (this.getGraphic() == this) {
            this.target.setSize(this.graphic.getWidth(), this.graphic.getHeight());
            this.target.setMinimumSize(this.graphic.getX(Align.center), this.graphic.getY(Align.center));
        }

    }

    public TGraphicComponent translate(float x, float y) {
        return this.shiftX(x).shiftY(y);
    }

    /**
     * Factor 0 raises the target by half the scaled height; alignTop, with factor 1, lowers it by
     * the same amount.
     */
    public TGraphicComponent alignBottom() {
        return this.shiftY(0.0F);
    }

    public TGraphicComponent alignTop() {
        return this.shiftY(1.0F);
    }

    /**
     * Moves the target by half the widget's scaled width times (1 - 2 * factor). A width of 100 at
     * scale 1 gives +50 for factor 0, 0 for 0.5 and -50 for 1. Math.abs keeps a flipped, negative
     * scale from reversing the direction.
     */
    public TGraphicComponent shiftX(float factor) {
        this.target.setX(this.target.getX() + this.graphic.getWidth() * Math.abs(this.target.getScaleX()) / 2.0F * (1.0F - factor * 2.0F));
        return (TGraphicComponent) this;
    }

    public TGraphicComponent shiftY(float factor) {
        this.target.setY(this.target.getY() + this.graphic.getHeight() * Math.abs(this.target.getScaleY()) / 2.0F * (1.0F - factor * 2.0F));
        return (TGraphicComponent) this;
    }

    /**
     * Factor 0.5 gives a zero shift on both axes, so the target stays where it is.
     */
    public TGraphicComponent alignCenter() {
        return this.translate(0.5F, 0.5F);
    }

    public TGraphicComponent setFrame(Styleable region) {
        this.graphic.setDrawable(region.getNode().toDrawable());
        return this.self();
    }

    public TGraphicComponent setFlipX(boolean flipX) {
        this.graphic.setFlippedX(flipX);
        return (TGraphicComponent) this;
    }

    public boolean isFlipX() {
        return this.graphic.isFlippedX();
    }

    public TGraphicComponent setFlipY(boolean flipY) {
        this.graphic.setFlippedY(flipY);
        return (TGraphicComponent) this;
    }

    public TGraphicComponent setAlphaLevel(float opacity) {
        return this.setOpacity(opacity);
    }

    public TGraphicComponent addEffect(EventListener effect) {
        this.graphic.addListener(effect);
        return (TGraphicComponent) this;
    }

    /**
     * Builds a linear Countdown over duration that drives a NodeTween on the target from
     * fromOpacity to toOpacity; end actions can be set on the returned Animation before it
     * finishes.
     */
    public Animation animate(float fromOpacity, float toOpacity, float duration) {
        return (new Animation()).start(this.target, (new NodeTween()).setup(this.target, this, fromOpacity, toOpacity), duration, false).setInterpolation(Interpolator.LINEAR);
    }

    public class Animation extends Countdown<Animation> {
        public boolean keepVisible;
        public boolean removeOnEnd;
        public String text;
        public Color tintTarget;

        public Animation() {
        }

        public Animation setEndText(String text) {
            this.text = text;
            return this;
        }

        public Animation setKeepVisible(boolean keepVisible) {
            this.keepVisible = keepVisible;
            return this;
        }

        public Animation setTintTarget(Color color) {
            this.tintTarget = color;
            return this;
        }

        @Override
        public void onFinish() {
            // The follow-ups apply only while the component is still ready; super.onFinish runs
            // either way.
            if (GraphicComponent.this.isReady()) {
                if (this.keepVisible) {
                    GraphicComponent.this.setFlipY(false);
                }

                if (this.removeOnEnd) {
                    GraphicComponent.this.dispose();
                }

                if (this.text != null) {
                    GraphicComponent.this.setText(this.text);
                }

                if (this.tintTarget != null) {
                    GraphicComponent.this.setTint(this.tintTarget);
                }
            }

            super.onFinish();
        }
    }
}
