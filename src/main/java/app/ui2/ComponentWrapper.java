/*
 * Base class for UI wrappers that forward every call to the ActorBuilder in target, so a wrapper
 * acts like the node it wraps. Setters return self(), typed as the subclass through the TComponent
 * parameter, so calls can be chained. Getters, builders and animations return the node's own
 * results, and animations return Countdown handles the caller can chain on. target must be
 * assigned before any member is used except isActive.
 */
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

public abstract class ComponentWrapper<TComponent extends ComponentWrapper<TComponent>> extends GameGlobals implements Styleable<TComponent> {
    static {
        ComponentHealth.allValid();
    }

    /**
     * Every forwarding method dereferences this without a null check; only isActive handles a null
     * target.
     */
    public ActorBuilder target;

    /**
     * Both this and setNodeAlpha call target.setAlpha, so the two setters are interchangeable.
     */
    public TComponent setAlpha(float value) {
        target.setAlpha(value);
        return self();
    }

    public final Countdown delay(float duration) {
        return target.delay(duration);
    }

    /**
     * Returns the node's component of that type, adding one only if there is none, while
     * addChildWithComponent and addNamedChildWithComponent always add a child node.
     */
    public final <TChild extends Component<TChild>> TChild getOrAddComponent(Class<TChild> type) {
        return target.getOrAddComponent(type);
    }

    /**
     * Passes only the end scale to target.scaleTo, while the three-argument scaleTo further down
     * also passes a start scale.
     */
    public final Countdown animateScale(float scale, float duration) {
        return target.scaleTo(scale, duration);
    }

    public final Image addImage(String region) {
        return target.createImage(region);
    }

    /**
     * The varargs reach target.scaleSequence as a single array, so a call with no arguments passes
     * an empty array rather than null.
     */
    public final SequenceCountdown animateScaleSequence(float... scales) {
        return target.scaleSequence(scales);
    }

    public final Button createButton(String region) {
        return target.createImageButton(region);
    }

    public final Countdown animatePosition(Vector2 value, float duration) {
        return target.moveTo(value, duration);
    }

    public final TimedAction addTimedAction(String animation) {
        return target.addTimedAction(animation);
    }

    public final Countdown animateArc(Vector2 center, Vector2 direction, float radius, float duration) {
        // Passes center, direction, radius and duration to target.moveOnSemicircle in the same
        // order.
        return target.moveOnSemicircle(center, direction, radius, duration);
    }

    public final Countdown animatePulse(float speed, float halfDistance, float duration) {
        return target.pulse(speed, halfDistance, duration);
    }

    public final TextLabel getFirstText() {
        return target.getFirstText();
    }

    public final Countdown animateJump(float minimumHeight, float maximumHeight, float duration) {
        return target.jump(minimumHeight, maximumHeight, duration);
    }

    public final TextLabel createText(Object value) {
        return target.createText(value);
    }

    public final Countdown animateMoveBy(Vector2 delta, float duration) {
        return target.moveBy(delta, duration);
    }

    public final int getChildCount() {
        return target.countChildren();
    }

    public final Countdown animateMoveUp(float up, float duration) {
        return target.moveUp(up, duration);
    }

    /**
     * Forwards to clearChildren. unlinkRemovedNodes() below forwards to removeAll instead, so the two are not
     * interchangeable.
     */
    public final TComponent clearActions() {
        target.clearActions();
        return self();
    }

    public final Button addNamesakeButton() {
        return target.addChildButton();
    }

    public final TComponent unlinkRemovedNodes() {
        target.unlinkDestroyed();
        return self();
    }

    @Override
    public final TextLabel addTextNode(String style, BitmapFont text) {
        return target.addTextNode(style, text);
    }

    public final GraphicComponent getGraphic() {
        return target.getDisplay();
    }

    public final Vector2 transform(Vector2 position, Styleable target) {
        // The parameter named target shadows the field, so this.target is the wrapped node and
        // target is the other Styleable whose coordinates are used.
        return this.target.toCoordinatesOf(position, target);
    }

    public final Image getFirstImage() {
        return target.getFirstImage();
    }

    public final void destroyNode() {
        // The target field is not cleared, so later calls on this wrapper still go to the disposed
        // node.
        target.dispose();
    }

    @Override
    public final Image addSprite(String region) {
        return target.addSprite(region);
    }

    public final String getNodePath() {
        return target.getPath();
    }

    public final ActorBuilder getChild(int index) {
        return target.childAt(index);
    }

    public final ActorBuilder getDirectParent() {
        return target.getDirectParent();
    }

    public final Vector2 getNodePosition() {
        return target.position();
    }

    public final DampedMotion getRigidBody() {
        return target.getRigidBody();
    }

    public final float getRotation() {
        return target.getRotation();
    }

    public final float getNodeAlpha() {
        return target.getAlpha();
    }

    public final Vector2 getLocalPointer() {
        return target.getOrigin();
    }

    public final float getNodeX() {
        return target.getX();
    }

    @Override
    public final Button addButton(String region, BindingResult action, Screen screen) {
        return target.addButton(region, action, screen);
    }

    public final float getNodeY() {
        return target.getY();
    }

    /**
     * Not final, unlike most members, so subclasses can change how visibility is reported;
     * isActive is the only other non-final member.
     */
    public boolean isVisible() {
        return target.isVisible();
    }

    public final <TChild extends Component<TChild>> TChild addChildWithComponent(Class<TChild> type) {
        return target.addChildWithComponent(type);
    }

    public final <TChild extends Component<TChild>> TChild addNamedChildWithComponent(String name, Class<TChild> type) {
        return target.addNamedChildWithComponent(name, type);
    }

    public final Button addButton(String region, BindingResult action) {
        return target.addButton(region, action);
    }

    public final TimedAction addChildTimedAction(String animation) {
        return target.getTexture(animation);
    }

    public final TextLabel addTextChild() {
        return target.addTextChild();
    }

    @Override
    public final TextLabel addText(String value, BitmapFont style) {
        return target.addText(value, style);
    }

    public final TComponent resetNodePosition() {
        target.resetPosition();
        return self();
    }

    public final TComponent setEnabled(boolean value) {
        // Forwards to target.setActive, the node state that isActive reads back.
        target.setActive(value);
        return self();
    }

    @Override
    public final Vector2 findAction(Styleable target) {
        // The target parameter shadows the field here too; this.target is the node doing the
        // lookup.
        return this.target.findAction(target);
    }

    public final TComponent setBottom(float fromBottom) {
        // setLeft, setRight, setTop and setBottom each take a distance from the named edge and
        // forward it to the matching setXFrom or setYFrom method.
        target.setYFromBottom(fromBottom);
        return self();
    }

    @Override
    public final ActorBuilder createChild(String name) {
        return target.createChild(name);
    }

    public final TComponent setClickable(boolean value) {
        target.setTouchable(value);
        return self();
    }

    @Override
    public final Countdown animateFloat(Action1<Float> update, float duration) {
        return target.animateFloat(update, duration);
    }

    @Override
    public final GameObject getNode() {
        return target.getNode();
    }

    public final TComponent setLeft(float fromLeft) {
        target.setXFromLeft(fromLeft);
        return self();
    }

    @Override
    public final Countdown runAction(BindingResult handler, float delay) {
        return target.runAction(handler, delay);
    }

    public final TComponent setNodeScale(float scale) {
        target.setScale(scale);
        return self();
    }

    public final TComponent setNodeScale(float scaleX, float scaleY) {
        // Takes separate x and y factors; the one-argument form above passes a single value to
        // target.setScale.
        target.setScale(scaleX, scaleY);
        return self();
    }

    @Override
    public final Countdown scaleTo(float from, float to, float duration) {
        return target.scaleTo(from, to, duration);
    }

    public final TComponent setImageScale(float scale) {
        // Calls scaleImages rather than setScale, so it is separate from setNodeScale.
        target.scaleImages(scale);
        return self();
    }

    @Override
    public final Countdown fadeTo(float from, float to, float duration) {
        return target.fadeTo(from, to, duration);
    }

    public final TComponent setNodeAlpha(float alpha) {
        target.setAlpha(alpha);
        return self();
    }

    @Override
    public boolean isActive() {
        // A wrapper without a target reports inactive instead of throwing.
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

    public final TComponent setNodePosition(float x, float y) {
        target.setPosition(x, y);
        return self();
    }

    @Override
    public final TComponent setPositionTo(Vector2 value) {
        target.setPositionTo(value);
        return self();
    }

    public final TComponent setNodeX(float x) {
        target.setX(x);
        return self();
    }

    public final TComponent setNodeY(float y) {
        target.setY(y);
        return self();
    }

    public final TComponent setRight(float fromRight) {
        target.setXFromRight(fromRight);
        return self();
    }

    @Override
    public final TextLabel addTextNodeNamed(String name) {
        return target.addTextNodeNamed(name);
    }

    @Override
    public final TComponent setRelativeY(float fraction) {
        target.setRelativeY(fraction);
        return self();
    }

    @Override
    public final float getLocalScale(float value) {
        return target.getLocalScale(value);
    }

    public final TComponent setLeftTop(float fromLeft, float fromTop) {
        // setLeftTop and setRightTop each set both coordinates in one call, measured from the
        // named corner's two edges.
        target.setPositionFromLeftTop(fromLeft, fromTop);
        return self();
    }

    public final TComponent setTop(float fromTop) {
        target.setYFromTop(fromTop);
        return self();
    }

    public final TComponent setRightTop(float fromRight, float fromTop) {
        target.setPositionFromRightTop(fromRight, fromTop);
        return self();
    }

    public final TComponent setShown(boolean visible) {
        target.setShown(visible);
        return self();
    }

    public final TComponent self() {
        // The cast is unchecked and gives the right type only when a subclass passes itself as
        // TComponent, as in class X extends ComponentWrapper<X>.
        return (TComponent)this;
    }

    public final TComponent translateNode(float deltaX, float deltaY) {
        // Moves the node by a delta relative to its current position, unlike setNodePosition,
        // which sets an absolute position.
        target.translate(deltaX, deltaY);
        return self();
    }

    public final TComponent translateNodeX(float deltaX) {
        // Moves only the x coordinate; y stays unchanged.
        target.translateX(deltaX);
        return self();
    }
}
