package app.scene4;

import actions.TimedAction;
import app.binding.DataBinding;
import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.GameState;
import app.core.Globals;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import app.motion.Button;
import app.motion.DampedMotion;
import app.resource.ResourceSet;
import com.badlogic.gdx.Gdx;
import app.ui2.Styleable;
import app.ui3.Component;
import app.widget.Widget;
import callback.Action1;
import callback.BindingResult;
import countdown.Countdown;
import countdown.SequenceCountdown;
import game.play.Screen;
import game.util.Vector2;
import graphic.GraphicComponent;
import graphic.Image;
import graphic.TextLabel;

/**
 * The handle of one scene node. Components, countdowns and screens reach their node only through
 * it; node.handle points back here. Subclasses that hold a whole tree set node to their root.
 */
public class ActorBuilder implements Styleable<ActorBuilder>, ResourceSet {
    static {
        ComponentHealth.allValid();
    }

    public GameObject node;

    public ActorBuilder() {
    }

    /**
     * The node adds itself to the parent's scene group; GameObject.addChild lists the handle.
     */
    public ActorBuilder(String name, ActorBuilder parent) {
        node = new GameObject(name, parent);
        node.handle = this;
    }

    // :: tree and identity

    @Override
    public GameObject getNode() {
        return node;
    }

    public ActorBuilder getDirectParent() {
        return node.parent;
    }

    /** Creates a child node with this name and returns its handle. */
    @Override
    public ActorBuilder createChild(String name) {
        return node.addChild(name);
    }

    public ActorBuilder childAt(int index) {
        return node.getChildAt(index);
    }

    public int countChildren() {
        return node.getChildCount();
    }

    @Override
    public String getName() {
        return node.name;
    }

    public ActorBuilder setName(String name) {
        node.name = name;
        return this;
    }

    public String getPath() {
        return node.getPath();
    }

    /** True until the node is destroyed (a hidden screen's nodes stay alive). */
    @Override
    public boolean isActive() {
        return node != null && !node.removed;
    }

    public boolean isVisible() {
        return node.isShown();
    }

    public boolean isTouchable() {
        return node.isTouchable();
    }

    public boolean isFocused() {
        return node.isActiveInHierarchy() && node.isVisibleInHierarchy();
    }

    /** Destroys the node with its subtree. */
    public void destroy() {
        node.destroy();
    }

    public void dispose() {
        if (node != null && !node.removed) {
            node.destroy();
        }
    }

    /** Drops the links of destroyed nodes under this one. */
    public ActorBuilder unlinkDestroyed() {
        node.unlinkDestroyed();
        return this;
    }

    /** Drops every pending countdown of the subtree. */
    public ActorBuilder clearActions() {
        node.resetActions();
        return this;
    }

    /** Back to the parent's origin; the node keeps its place in the draw order. */
    public ActorBuilder resetPosition() {
        node.setPosition(0, 0);
        return this;
    }

    public ActorBuilder setActive(boolean active) {
        node.setActive(active);
        return this;
    }

    public ActorBuilder setTouchable(boolean touchable) {
        node.setTouchable(touchable);
        return this;
    }

    /** Shows or hides the node, which goes on running while hidden. */
    public ActorBuilder setShown(boolean visible) {
        node.setShown(visible);
        node.setTouchable(visible);
        return this;
    }

    public ActorBuilder applyModifier(Widget widget) {
        return widget.createChild(this);
    }

    // :: components

    public <T extends Component<T>> T getOrAddComponent(Class<T> type) {
        T component = node.getComponent(type);
        return component != null ? component : node.addComponent(type);
    }

    public <T extends Component> T getComponent(Class<T> type) {
        return node.getComponent(type);
    }

    public <T extends Component<T>> T addChildWithComponent(Class<T> type) {
        return node.addChildWithComponent(type);
    }

    public <T extends Component<T>> T addNamedChildWithComponent(String name, Class<T> type) {
        return node.addNamedChildWithComponent(name, type);
    }

    public boolean removeComponent(Component component) {
        return node.removeComponent(component);
    }

    // :: countdowns

    public void addAction(Countdown action) {
        node.addAction(action);
    }

    public boolean removeAction(Countdown action) {
        return node.removeAction(action);
    }

    @Override
    public Countdown runAction(BindingResult handler, float delay) {
        return node.createActionOf(handler, delay);
    }

    @Override
    public Countdown animateFloat(Action1<Float> update, float duration) {
        return node.createFloatAction(update, duration);
    }

    public SequenceCountdown scaleSequence(float... scales) {
        return node.createScaleSequence(scales);
    }

    /** Alpha from one value to another. */
    @Override
    public Countdown fadeTo(float from, float to, float duration) {
        return node.createAlphaAction(from, to, duration);
    }

    public Countdown delay(float duration) {
        return node.createWaitAction(duration);
    }

    /** Uniform scale from the current value to the given one. */
    public Countdown scaleTo(float scale, float duration) {
        return node.createScaleAction(node.getScaleX(), scale, duration);
    }

    public Countdown moveUp(float up, float duration) {
        return node.createMoveUpAction(up, duration);
    }

    @Override
    public Countdown scaleTo(float from, float to, float duration) {
        return node.createScaleAction(from, to, duration);
    }

    public Countdown pulse(float speed, float halfDistance, float duration) {
        return node.createPulseAction(speed, halfDistance, duration);
    }

    public Countdown jump(float minimumHeight, float maximumHeight, float duration) {
        return node.createJumpAction(minimumHeight, maximumHeight, duration);
    }

    public Countdown moveTo(Vector2 target, float duration) {
        return node.createMoveToVector(target, duration);
    }

    public Countdown moveBy(Vector2 delta, float duration) {
        return node.createMoveByVector(delta, duration);
    }

    public Countdown moveOnSemicircle(Vector2 center, Vector2 dir, float radius, float duration) {
        return node.createSemicircleAction(center, dir, radius, duration);
    }

    public DampedMotion getRigidBody() {
        return node.getRigidBody();
    }

    public TimedAction addTimedAction(String animation) {
        return node.addTimedAction(animation);
    }

    @Override
    public TimedAction getTexture(String animation) {
        return node.addChildTimedAction(animation);
    }

    // :: graphics

    public Image createImage(String region) {
        return node.createImageFromName(region);
    }

    /** A child node named after the region, holding that image; chained placement moves the child. */
    @Override
    public Image addSprite(String region) {
        return node.addChildImageFromName(region, region);
    }

    public Image addLayer(String name) {
        return node.addChildImageFromName(name, name);
    }

    public Image getFirstImage() {
        return node.getFirstImage();
    }

    public GraphicComponent getDisplay() {
        return node.getDisplay();
    }

    public TextLabel getFirstText() {
        return node.getFirstText();
    }

    /** A label in the default font on a new child node. */
    public TextLabel addTextChild() {
        return node.addChildTextLabel("text", "", Globals.defaultFont);
    }

    public TextLabel createText(Object value) {
        return node.createText(value.toString(), Globals.defaultFont);
    }

    @Override
    public TextLabel addTextNode(String text, BitmapFont font) {
        return node.createText(text, font);
    }

    @Override
    public TextLabel addText(String text, BitmapFont font) {
        return node.addChildTextLabel(text, text, font);
    }

    @Override
    public TextLabel addTextNodeNamed(String name) {
        return node.addChildTextLabel(name, name, Globals.defaultFont);
    }

    public TextLabel addTextComponent(BitmapFont font) {
        return node.createText("", font);
    }

    public TextLabel createBoundText(String text, DataBinding binding) {
        return node.createTextFromObject(text, binding);
    }

    // :: buttons

    public Button createButton(GraphicComponent graphic, BindingResult action, String name) {
        return node.createButton(graphic, action, name);
    }

    /** A child node of that name holding a button with that image. */
    @Override
    public Button addButton(String name, BindingResult action, Screen screen) {
        return node.addChildImageButton(name, name, action, screen);
    }

    public Button createImageButton(String region, BindingResult action, Screen screen) {
        return node.createImageButton(region, action, screen);
    }

    public Button createImageButton(String region) {
        return node.createImageButton(region, null, null);
    }

    public Button addChildButton() {
        return node.addChildImageButton(node.name, node.name, null, null);
    }

    /** A child node named after the region, holding a button with that image. */
    public Button addButton(String region, BindingResult action) {
        return node.addChildImageButton(region, region, action, null);
    }

    public Button addChildTextButton(String name, String text, BitmapFont font, BindingResult action, Screen screen) {
        return node.addChildTextButton(name, text, font, action, screen);
    }

    public void registerButton(Button button) {
        if (node.buttons == null) {
            node.buttons = new PrintList<>();
        }
        node.buttons.add(button);
    }

    // :: graphics registered on the node

    public void registerImage(Image image) {
        if (node.images == null) {
            node.images = new PrintList<>();
        }
        node.images.add(image);
    }

    /** Called when the image is disposed: it leaves the node's list. */
    public void unregisterImage(Image image) {
        if (node != null && node.images != null) {
            node.images.remove(image);
        }
    }

    public void registerText(TextLabel text) {
        if (node.texts == null) {
            node.texts = new PrintList<>();
        }
        node.texts.add(text);
    }

    public void unregisterText(TextLabel text) {
        if (node != null && node.texts != null) {
            node.texts.remove(text);
        }
    }

    // :: transform; a node's "size" in GameObject is its scale

    public float getX() {
        return node.getX();
    }

    public float getY() {
        return node.getY();
    }

    public ActorBuilder setX(float x) {
        node.setX(x);
        return this;
    }

    public ActorBuilder setY(float y) {
        node.setY(y);
        return this;
    }

    public ActorBuilder setPosition(float x, float y) {
        node.setPosition(x, y);
        return this;
    }

    @Override
    public ActorBuilder setPositionTo(Vector2 position) {
        node.setPositionVector(position);
        return this;
    }

    /** Y measured down from the top of the parent's box. */
    public ActorBuilder setYFromTop(float fromTop) {
        node.setYFromTop(fromTop);
        return this;
    }

    /**
     * The pointer (touch or mouse) in this node's coordinates: where a drag is, and how far a press
     * has moved.
     */
    public Vector2 getOrigin() {
        Vector2 at = new Vector2(Gdx.input.getX(), Gdx.input.getY());
        GameState.stageManager.stage.screenToStageCoordinates(at);
        node.stageToLocalCoordinates(at);
        return at;
    }

    public Vector2 position() {
        return node.getPositionVector();
    }

    public float getRotation() {
        return node.getRotation();
    }

    /** Y measured up from the bottom of the parent's box. */
    public ActorBuilder setYFromBottom(float fromBottom) {
        node.setYFromBottom(fromBottom);
        return this;
    }

    public ActorBuilder setScale(float scale) {
        node.setUniformScale(scale);
        return this;
    }

    public ActorBuilder setScale(float scaleX, float scaleY) {
        node.setSize(scaleX, scaleY);
        return this;
    }

    public ActorBuilder setSize(float width, float height) {
        node.setPreferredSize(width, height);
        return this;
    }

    public float getScaleX() {
        return node.getScaleX();
    }

    public float getScaleY() {
        return node.getScaleY();
    }

    public ActorBuilder setMinimumSize(float x, float y) {
        node.setMinimumSize(x, y);
        return this;
    }

    public float toLocalX(float fraction) {
        return node.toLocalX(fraction);
    }

    public float toLocalY(float fraction) {
        return node.toLocalY(fraction);
    }

    public float toWidthFraction(float width) {
        return node.toWidthFraction(width);
    }

    public float remainingWidthFraction(float width) {
        return node.remainingWidthRatio(width);
    }

    public float toHeightFraction(float height) {
        return node.toHeightFraction(height);
    }

    public float remainingHeightFraction(float height) {
        return node.remainingHeightRatio(height);
    }

    public Vector2 toCoordinatesOf(Vector2 position, Styleable relativeTo) {
        return node.toCoordinatesOf(position, relativeTo);
    }

    @Override
    public Vector2 findAction(Styleable relativeTo) {
        return node.positionIn(relativeTo);
    }

    public ActorBuilder rotateBy(float deltaAngle) {
        node.rotate(deltaAngle);
        return this;
    }

    public ActorBuilder translate(Vector2 delta) {
        node.translateVector(delta);
        return this;
    }

    public float getAlpha() {
        return node.getAlpha();
    }

    public ActorBuilder setPositionFromLeftTop(float fromLeft, float fromTop) {
        node.setPositionFromLeftTop(fromLeft, fromTop);
        return this;
    }

    public ActorBuilder setPositionFromRightTop(float fromRight, float fromTop) {
        node.setPositionFromRightTop(fromRight, fromTop);
        return this;
    }

    public ActorBuilder translate(float deltaX, float deltaY) {
        node.translate(deltaX, deltaY);
        return this;
    }

    /** X measured from the left of the parent's box. */
    public ActorBuilder setXFromLeft(float fromLeft) {
        node.setXFromLeft(fromLeft);
        return this;
    }

    /** Scales the node's own images, not the node: its children keep their size and offsets. */
    public ActorBuilder scaleImages(float scale) {
        for (Image image : node.images) {
            image.setClipSize(image.computeClipWidthValue() * scale, image.computeClipHeightValue() * scale);
        }
        return this;
    }

    public ActorBuilder setAlpha(float alpha) {
        node.setAlpha(alpha);
        return this;
    }

    /** X measured from the right of the parent's box. */
    public ActorBuilder setXFromRight(float fromRight) {
        node.setXFromRight(fromRight);
        return this;
    }

    public ActorBuilder translateX(float deltaX) {
        node.translateX(deltaX);
        return this;
    }

    @Override
    public ActorBuilder setRelativeY(float fractionY) {
        node.setYFraction(fractionY);
        return this;
    }

    @Override
    public float getLocalScale(float height) {
        return node.toLocalYFromTop(height);
    }
}
