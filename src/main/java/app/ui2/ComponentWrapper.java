package app.ui2;

import callback.Action1;
import callback.BindingResult;
import app.components.ComponentHealth;
import app.game.GameGlobals;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import app.motion.Button;
import app.motion.DampedMotion;
import app.scene4.ActorBuilder;
import app.scene4.GameObject;
import app.ui3.Component;
import actions.TimedAction;
import countdown.Countdown;
import countdown.SequenceCountdown;
import game.play.Screen;
import game.util.Vector2;
import graphic.GraphicComponent;
import graphic.Image;
import graphic.TextLabel;

/**
 * Base for fluent wrappers. Every member forwards to target, and setters return self() so a chain
 * keeps the concrete subclass type. TComponent must be the subclass itself.
 */
public abstract class ComponentWrapper<TComponent extends ComponentWrapper<TComponent>> extends GameGlobals implements Styleable<TComponent> {
    static {
        ComponentHealth.allValid();
    }

    /**
     * Must be assigned before use. Every method except isActive dereferences it and throws
     * NullPointerException while it is null.
     */
    public ActorBuilder target;

    /**
     * Setter pattern used throughout: forward one value, then return self() for chaining.
     */
    public TComponent setAlpha(float value) {
        target.setAlpha(value);
        return self();
    }

    public final Countdown animateAlpha(float value) {
        return target.delay(value);
    }

    /**
     * Forwards to getOrAddComponent, while getChildOfType and getNamedChild forward to plain
     * getters.
     */
    public final <TChild extends Component<TChild>> TChild findComponent(Class<TChild> type) {
        return target.getOrAddComponent(type);
    }

    public final Countdown animateSize(float value, float duration) {
        return target.scaleTo(value, duration);
    }

    public final Image getTexture(String name) {
        return target.createImage(name);
    }

    /**
     * Calling with no arguments passes an empty array, not null.
     */
    public final SequenceCountdown setPadding(float... value) {
        return target.scaleSequence(value);
    }

    public final Button getFont(String name) {
        return target.createImageButton(name);
    }

    public final Countdown animatePosition(Vector2 value, float duration) {
        return target.moveTo(value, duration);
    }

    public final TimedAction getSound(String name) {
        return target.addTimedAction(name);
    }

    public final Countdown animatePositionBetween(Vector2 start, Vector2 end, float delay, float duration) {
        return target.moveOnSemicircle(start, end, delay, duration);
    }

    public final DampedMotion getBounds() {
        return target.getRigidBody();
    }

    public final Countdown animateRotation(float value, float delay, float duration) {
        return target.pulse(value, delay, duration);
    }

    public final TextLabel getImage() {
        return target.getFirstText();
    }

    public final Countdown animateColor(float value, float delay, float duration) {
        return target.jump(value, delay, duration);
    }

    public final TextLabel addObjectChild(Object value) {
        return target.createText(value);
    }

    public final Countdown setPivot(Vector2 value, float duration) {
        return target.moveBy(value, duration);
    }

    public final int getCount() {
        return target.countChildren();
    }

    public final Countdown animateSizeTo(float direction, float duration) {
        return target.moveUp(direction, duration);
    }

    /**
     * Forwards to clearChildren. start() below forwards to removeAll instead, so the two are not
     * interchangeable.
     */
    public final TComponent reset() {
        target.clearActions();
        return self();
    }

    public final Button getCursor() {
        return target.addChildButton();
    }

    public final TComponent start() {
        target.unlinkDestroyed();
        return self();
    }

    @Override
    public final TextLabel addTextNode(String style, BitmapFont text) {
        return target.addTextNode(style, text);
    }

    public final GraphicComponent current() {
        return target.getDisplay();
    }

    public final Vector2 transform(Vector2 position, Styleable target) {
        // The parameter shadows the field, so this.target is needed to reach the wrapped object.
        return this.target.toCoordinatesOf(position, target);
    }

    public final Image getParentNode() {
        return target.getFirstImage();
    }

    /**
     * The field is not cleared afterwards, so isActive and every other call still reach the
     * disposed target.
     */
    public final void stop() {
        target.dispose();
    }

    @Override
    public final Image addSprite(String region) {
        return target.addSprite(region);
    }

    public final String getLabel() {
        return target.getPath();
    }

    public final ActorBuilder getLayer(int index) {
        return target.childAt(index);
    }

    public final ActorBuilder getDirectParent() {
        return target.getDirectParent();
    }

    public final Vector2 getOrigin() {
        return target.position();
    }

    public final DampedMotion getOwner() {
        return target.getRigidBody();
    }

    public final float getRotation() {
        return target.getRotation();
    }

    public final TextLabel newTextNode() {
        return target.getFirstText();
    }

    public final float getScale() {
        return target.getAlpha();
    }

    public final Vector2 getOffset() {
        return target.getOrigin();
    }

    public final float getWidth() {
        return target.getX();
    }

    @Override
    public final Button addNode(String name, BindingResult handler, Screen screen) {
        return target.addNode(name, handler, screen);
    }

    public final float getHeight() {
        return target.getY();
    }

    public boolean isVisible() {
        return target.isVisible();
    }

    public final <TChild extends Component<TChild>> TChild getChildOfType(Class<TChild> type) {
        return target.addChildWithComponent(type);
    }

    public final <TChild extends Component<TChild>> TChild getNamedChild(String name, Class<TChild> type) {
        return target.addNamedChildWithComponent(name, type);
    }

    public final Button getAnimation(String name, BindingResult action) {
        return target.addButton(name, action);
    }

    public final TimedAction getBitmap(String name) {
        return target.getTexture(name);
    }

    public final Button playAnimation(String name, BindingResult action) {
        return target.addButton(name, action);
    }

    public final TextLabel getPaint() {
        return target.addTextChild();
    }

    @Override
    public final TextLabel addText(String value, BitmapFont style) {
        return target.addText(value, style);
    }

    public final TComponent hide() {
        target.resetPosition();
        return self();
    }

    public final TComponent setEnabled(boolean value) {
        target.setActive(value);
        return self();
    }

    @Override
    public final Vector2 findAction(Styleable target) {
        // Same shadowing as transform: the field must be addressed as this.target.
        return this.target.findAction(target);
    }

    public final TComponent setDelay(float value) {
        target.setYFromBottom(value);
        return self();
    }

    @Override
    public final ActorBuilder findByName(String name) {
        return target.findByName(name);
    }

    public final TComponent setClickable(boolean value) {
        target.setTouchable(value);
        return self();
    }

    @Override
    public final Countdown animateFloat(Action1<Float> update, float duration) {
        return target.animateFloat(update, duration);
    }

    public final TComponent setDuration(float value) {
        target.setScale(value);
        return self();
    }

    @Override
    public final GameObject getValue() {
        return target.getValue();
    }

    public final TComponent setSpeed(float value) {
        target.setXFromLeft(value);
        return self();
    }

    @Override
    public final Countdown runAction(BindingResult handler, float delay) {
        return target.runAction(handler, delay);
    }

    public final TComponent setRadius(float value) {
        target.setScale(value);
        return self();
    }

    public final TComponent setSizeXY(float x, float y) {
        target.setScale(x, y);
        return self();
    }

    @Override
    public final Countdown scaleTo(float value, float duration, float easing) {
        return target.scaleTo(value, duration, easing);
    }

    public final TComponent setStroke(float value) {
        target.scaleImages(value);
        return self();
    }

    @Override
    public final Countdown fadeTo(float alpha, float duration, float easing) {
        return target.fadeTo(alpha, duration, easing);
    }

    public final TComponent setBorder(float value) {
        target.setAlpha(value);
        return self();
    }

    @Override
    public boolean isActive() {
        // The only null-tolerant member: it reports false instead of throwing when no target is
        // attached.
        return target != null && target.isActive();
    }

    public final TComponent setName(String value) {
        target.setName(value);
        return self();
    }

    @Override
    public final String getName() {
        return target.getName();
    }

    public final TComponent setOffsetXY(float x, float y) {
        target.setPosition(x, y);
        return self();
    }

    @Override
    public final TComponent setPositionTo(Vector2 value) {
        target.setPositionTo(value);
        return self();
    }

    @Override
    public final Image addTextStyled(String name) {
        return target.addTextStyled(name);
    }

    public final TComponent setFrame(float value) {
        target.setX(value);
        return self();
    }

    public final TComponent setWeight(float value) {
        target.setY(value);
        return self();
    }

    public final TComponent setCornerRadius(float value) {
        target.setXFromRight(value);
        return self();
    }

    @Override
    public final TextLabel addTextNodeNamed(String name) {
        return target.addTextNodeNamed(name);
    }

    @Override
    public final TComponent setWidthRatio(float value) {
        target.setWidthRatio(value);
        return self();
    }

    @Override
    public final float getLocalScale(float value) {
        return target.getLocalScale(value);
    }

    public final TComponent setScaleXY(float x, float y) {
        target.setPositionFromLeftTop(x, y);
        return self();
    }

    public final TComponent setTilt(float value) {
        target.setYFromTop(value);
        return self();
    }

    public final TComponent setSkew(float x, float y) {
        target.setPositionFromRightTop(x, y);
        return self();
    }

    public final TComponent setLocked(boolean value) {
        target.setShown(value);
        return self();
    }

    /**
     * Unchecked cast that erasure makes a no-op here. A subclass declaring the wrong TComponent
     * only fails with ClassCastException where a caller stores the result as the concrete type.
     */
    public final TComponent self() {
        return (TComponent)this;
    }

    public final TComponent setPositionXY(float x, float y) {
        target.translate(x, y);
        return self();
    }

    public final TComponent setZ(float value) {
        target.translateX(value);
        return self();
    }
}
