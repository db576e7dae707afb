/*
 * Image component that draws a texture region cropped by fractional clip edges. The constructors
 * copy the region, record its pixel size and UV span, register with the target and initialize.
 * After that, each clip, size or region change goes through updateRegion. updateRegion rewrites
 * the copy's UVs from the clip fractions, then resizes and recenters the widget so the visible
 * part stays where it sat in the uncropped image. Position, scale and rotation setters recompute
 * the widget position through applyPosition. Attached timed actions are drawn in two passes split
 * by their flag, and finished ones are pruned.
 */
package graphic;

import actions.TimedAction;
import app.collections.Pair;
import app.collections.PrintList;
import app.core.Globals;
import app.scene4.ActorBuilder;
import core.Direction;
import game.util.Vector2;
import images.ImageWidget;
import java.util.Iterator;
import properties.KeyedProperty;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.components.ComponentHealth;
import ui.Screen;

public class Image extends GraphicComponent<ImageWidget, Image> {
    public static final KeyedProperty<Image, Direction, Float> SCALE_PROPERTY;
    public static final KeyedProperty<Image, Direction, Float> ROTATION_PROPERTY;
    /**
     * Explicit clip size in local units; 0 means it is derived from the clip fractions and the
     * image size.
     */
    public float clipWidth;
    public float clipHeight;
    /**
     * Each entry pairs an action with a flag. drawActiveActions draws the true ones and
     * drawInactiveActions the false ones.
     */
    public PrintList<Pair<TimedAction, Boolean>> attachedActions;
    /**
     * Pixel size of the current source region, filled by copyRegionBounds.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * UV origin and span of the source region; the clip fractions are mapped into this span.
     */
    public float regionLeft;
    public float regionWidth;
    public float regionTop;
    public float regionHeight;
    public String imageName = "no image name";
    /**
     * Clip edges as fractions of the region, 0 to 1; the defaults show all of it.
     */
    public float clipLeft = 0.0F;
    public float clipRight = 1.0F;
    public float clipBottom = 0.0F;
    public float clipTop = 1.0F;
    /**
     * Always replaced, never mutated in this class, so the shared Vector2.ZERO default stays
     * untouched.
     */
    public Vector2 position = Vector2.ZERO;
    /**
     * region is this component's own copy whose UVs get cropped. sourceRegion is the uncropped
     * region that setRegion compares by identity, and the TextureRegion constructor leaves it
     * null.
     */
    public TextureRegion region;
    public TextureRegion sourceRegion;

    static {
        ComponentHealth.allValid();
        SCALE_PROPERTY = new KeyedProperty<Image, Direction, Float>() {

        };
        ROTATION_PROPERTY = new KeyedProperty<Image, Direction, Float>() {

        };
    }

    public Image(ActorBuilder actorBuilder, String name) {
        super(actorBuilder);
        sourceRegion = Globals.getRegion(name);
        // A copy, so cropping its UVs later leaves the region returned by Globals.getRegion
        // unchanged.
        region = new TextureRegion(sourceRegion);
        // The widget must exist before setUpImage, because initialize adds it to the node.
        graphic = new ImageWidget(region, this);
        imageName = name;
        this.setUpImage();
    }

    public Image(ActorBuilder actorBuilder, TextureRegion region) {
        super(actorBuilder);
        this.region = new TextureRegion(region);
        graphic = new ImageWidget(this.region, this);
        this.setUpImage();
    }

    /**
     * Registration pairs with the unregister call in onDispose; bounds are copied before
     * initialize so the sizes are known.
     */
    public final void setUpImage() {
        target.registerImage(this);
        copyRegionBounds(region);
        initialize();
    }

    /**
     * Example: u 0.25 and u2 0.75 give regionLeft 0.25 and regionWidth 0.5.
     */
    public final void copyRegionBounds(TextureRegion region) {
        imageWidth = region.getRegionWidth();
        imageHeight = region.getRegionHeight();
        regionLeft = region.getU();
        regionWidth = region.getU2() - regionLeft;
        regionTop = region.getV();
        regionHeight = region.getV2() - regionTop;
    }

    /**
     * Adds half of the clip width the scale leaves over: a clip width of 100 at scale 0.5 adds 25
     * to position.x.
     */
    public final float computeX() {
        return position.x + computeClipWidthValue() * (1.0F - graphic.getScaleX()) * 0.5F;
    }

    public final float computeY() {
        return position.y + computeClipHeightValue() * (1.0F - graphic.getScaleY()) * 0.5F;
    }

    /**
     * Draws the entries flagged true at (x, y). Any entry whose action is no longer active is
     * removed instead of drawn, in whichever pass meets it first. Entries with a null action are
     * skipped and stay in the list.
     */
    public void drawActiveActions(Batch batch, float x, float y, float parentScaleX) {
        if (attachedActions != null) {
            // Removals go to attachedActions while the loop walks copy(), so dropping an entry does not
            // disturb iteration.
            Iterator t = attachedActions.copy().iterator();

            while (t.hasNext()) {
                Pair<TimedAction, Boolean> entry = (Pair) t.next();
                TimedAction action = entry.first;
                boolean condition = entry.second;
                if (action != null && condition) {
                    if (!action.isActive()) {
                        attachedActions.remove(entry);
                    } else {
                        // The target point is reset on each draw so the action follows the image's
                        // current draw position.
                        action.setTargetPoint(new Vector2(x, y)).updatePosition();
                        action.drawFrame(batch, parentScaleX);
                    }
                }
            }
        }

    }

    /**
     * The same walk as drawActiveActions, for the entries flagged false.
     */
    public void drawInactiveActions(Batch batch, float x, float y, float parentScaleX) {
        if (attachedActions != null) {
            Iterator t = attachedActions.copy().iterator();

            while (t.hasNext()) {
                Pair<TimedAction, Boolean> entry = (Pair) t.next();
                TimedAction action = entry.first;
                boolean entryValue = entry.second;
                if (action != null && !entryValue) {
                    if (!action.isActive()) {
                        attachedActions.remove(entry);
                    } else {
                        action.setTargetPoint(new Vector2(x, y)).updatePosition();
                        action.drawFrame(batch, parentScaleX);
                    }
                }
            }
        }

    }

    /**
     * Matches by identity and returns the first match. Returns null if attachedActions was never created or
     * has no match.
     */
    public final Pair<TimedAction, Boolean> findActionEntry(TimedAction action) {
        if (this.attachedActions == null) {
            return null;
        } else {
            Iterator p = this.attachedActions.iterator();

            while (p.hasNext()) {
                Pair<TimedAction, Boolean> entry = (Pair) p.next();
                if (entry.first == action) {
                    return entry;
                }
            }

            return null;
        }
    }

    /**
     * Moves the action's drawing from drawInactiveActions to drawActiveActions. Unknown actions are
     * ignored.
     */
    public void activateAction(TimedAction action) {
        if (findActionEntry(action) != null) {
            findActionEntry(action).second = true;
        }
    }

    /**
     * applyPosition adds the clip and scale offsets to the new position.
     */
    public Image setPosition(float x, float y) {
        position = new Vector2(x, y);
        applyPosition();
        return this;
    }

    /** The image as a panel whose parts are placed on it: moveDown lowers it. */
    public Image asPanel() {
        return this;
    }

    /** Lowers the panel by that many units. */
    public Image moveDown(float down) {
        target.node.translateY(-down);
        return this;
    }

    public Image setClipEnd(float value) {
        return this.setClipRight(value);
    }

    /**
     * Rotation does not enter computeDrawX or computeDrawY; applyPosition only reapplies the same
     * center.
     */
    public Image setRotation(float rotation) {
        graphic.setRotation(rotation);
        applyPosition();
        return this;
    }

    /**
     * Scale changes computeX, so the position is recomputed at once.
     */
    public Image setScaleX(float scale) {
        graphic.setScaleX(scale);
        applyPosition();
        return this;
    }

    public Image setScaleY(float scale) {
        graphic.setScaleY(scale);
        applyPosition();
        return this;
    }

    public Image setX(float x) {
        position = new Vector2(x, position.y);
        applyPosition();
        return this;
    }

    public Image setY(float y) {
        position = new Vector2(position.x, y);
        applyPosition();
        return this;
    }

    public Image setClipRight(float value) {
        clipRight = value;
        updateRegion();
        return this;
    }

    /**
     * With Align.center, the computed point becomes the widget's center.
     */
    public final void applyPosition() {
        graphic.setPosition(computeDrawX(), computeDrawY(), Align.center);
    }

    /**
     * Example: clip 0.25 to 0.75 on a 200-pixel image gives 100; any nonzero clipWidth takes
     * precedence.
     */
    public final float computeClipWidthValue() {
        return clipWidth == 0.0F ? (clipRight - clipLeft) * imageWidth : clipWidth;
    }

    public final float computeClipHeightValue() {
        return clipHeight == 0.0F ? (clipTop - clipBottom) * imageHeight : clipHeight;
    }

    /**
     * Changes only the size and position; the clip fractions do not change, so the UVs stay as
     * they are.
     */
    public Image setClipWidth(float width) {
        clipWidth = width;
        this.updateTransform();
        this.updateLayout();
        return this;
    }

    public Image setClipSize(float width, float height) {
        clipWidth = width;
        clipHeight = height;
        this.updateTransform();
        this.updateLayout();
        return this;
    }

    /**
     * Top goes in as y1 and bottom as y2; setClipBox uses only their midpoint and distance, so the
     * order does not matter.
     */
    public Image setOffsets(Image.HorizontalOffset left, Image.HorizontalOffset right, Image.VerticalOffset top, Image.VerticalOffset bottom) {
        return this.setClipBox(left.resolve(target), right.resolve(target), top.resolve(target), bottom.resolve(target));
    }

    /**
     * Converts the parent-space coordinates to local ones through the direct parent. Bottom and
     * top are passed swapped, which setClipBox tolerates because it takes the midpoint and the
     * absolute span.
     */
    public Image setClipRect(float x1, float x2, float y1, float y2) {
        float left = target.getDirectParent().toLocalX(x1);
        float right = target.getDirectParent().toLocalX(x2);
        float top = target.getDirectParent().toLocalY(y1);
        float bottom = target.getDirectParent().toLocalY(y2);
        return this.setClipBox(left, right, bottom, top);
    }

    /**
     * Centers the target in the box and sets the explicit clip size: x1 10 and x2 50 give center x
     * 30 and clipWidth 40. The clip fractions stay, so updateRegion rewrites the same UVs and
     * mostly resizes.
     */
    public Image setClipBox(float x1, float x2, float y1, float y2) {

        target.setPosition((x1 + x2) / 2.0F, (y1 + y2) / 2.0F);
        clipWidth = Math.abs(x2 - x1);
        clipHeight = Math.abs(y2 - y1);
        updateRegion();
        return this;
    }

    /**
     * Midpoint of the clip fractions, which is 0.5 for the full image.
     */
    public final float computeClipCenterX() {
        return (clipRight - clipLeft) / 2.0F + clipLeft;
    }

    public final float computeClipCenterY() {
        return (clipTop - clipBottom) / 2.0F + clipBottom;
    }

    /**
     * Shifts by the clip center's distance from the middle, in pixels. Clip 0.5 to 1 on a
     * 200-pixel image gives center 0.75 and +50, keeping the right half where it sat in the full
     * image.
     */
    public final float computeDrawX() {
        return imageWidth * (this.computeClipCenterX() - 0.5F) + this.computeX();
    }

    /**
     * Works like computeDrawX for y but with the sign flipped: clip 0 to 0.5 on a 100-pixel image
     * gives center 0.25 and +25.
     */
    public final float computeDrawY() {
        return imageHeight * ((this.computeClipCenterY() - 0.5F) * -1.0F) + this.computeY();
    }

    /**
     * The UVs go first, then size and position, then the target layout, because updateLayout reads
     * the widget size.
     */
    public void updateRegion() {
        region.setU(computeRegionLeft());
        region.setU2(computeRegionRight());
        region.setV(computeRegionTop());
        region.setV2(computeRegionBottom());
        this.updateTransform();
        this.updateLayout();
    }

    public final void updateTransform() {
        graphic.setWidth(this.computeClipWidthValue());
        graphic.setHeight(this.computeClipHeightValue());
        graphic.setPosition(this.computeDrawX(), this.computeDrawY(), Align.center);
    }

    /**
     * Maps a fraction into the source UV span: regionLeft 0.25, regionWidth 0.5 and clipLeft 0.5
     * give 0.5.
     */
    public final float computeRegionLeft() {
        return this.regionLeft + clipLeft * this.regionWidth;
    }

    public final float computeRegionRight() {
        return this.regionLeft + clipRight * this.regionWidth;
    }

    public final float computeRegionTop() {
        return this.regionTop + clipBottom * this.regionHeight;
    }

    public final float computeRegionBottom() {
        return this.regionTop + clipTop * this.regionHeight;
    }

    public String getImageName() {
        return imageName;
    }

    /**
     * This is the widget height, which is the clipped height, not imageHeight.
     */
    public float getImageHeight() {
        return graphic.getHeight();
    }

    /** The widget's x scale, which LoadingIndicator hands on from its button's image. */
    public float getScaleX() {
        return graphic.getScaleX();
    }

    /** The widget's width, as the slider and gauge tracks, the grid planner and effects read it. */
    public float getWidgetWidth() {
        return graphic.getWidth();
    }

    @Override
    public void setText(String name) {
        this.setImageName(name);
    }

    public Image resetClip() {
        return this.setClipRect(0.0F, 1.0F, 0.0F, 1.0F);
    }

    public Image setImageName(String name) {
        // setRegion overwrites imageName, so the real name is stored after it.
        this.setRegion(Globals.getRegion(name));
        imageName = name;
        return this;
    }

    /**
     * The same region returns at once. Otherwise the texture, bounds and UVs are refreshed,
     * and the current clip fractions are kept.
     */
    public Image setRegion(TextureRegion source) {
        if (sourceRegion == source) {
            return this;
        } else {
            sourceRegion = source;
            region.setTexture(source.getTexture());
            imageName = "changed image name";
            // Bounds come from the new source before updateRegion, so the kept clip fractions map
            // into the new UV span.
            this.copyRegionBounds(source);
            this.updateRegion();
            return this;
        }
    }

    @Override
    public void onDispose() {
        // Pairs with registerImage in setUpImage.
        target.unregisterImage(this);
    }

    @Override
    public boolean isLoaded() {
        return Screen.registry.isImageLayerReady();
    }

    public abstract static class HorizontalOffset<T extends HorizontalOffset> extends Offset<T> {
        static {
            ComponentHealth.allValid();
        }
    }

    public abstract static class VerticalOffset<T extends VerticalOffset> extends Offset<T> {
        static {
            ComponentHealth.allValid();
        }
    }

    public static final class LeftOffset extends HorizontalOffset<LeftOffset> {
        static {
            ComponentHealth.allValid();
        }

        @Override
        public float resolve(ActorBuilder actor) {
            // value is a fraction of the direct parent's width, converted to local x.
            return actor.getDirectParent().toLocalX(actor.getDirectParent().toWidthFraction(value));
        }
    }

    public static final class RightOffset extends HorizontalOffset<RightOffset> {
        static {
            ComponentHealth.allValid();
        }

        @Override
        public float resolve(ActorBuilder actor) {
            // Measured through remainingWidthFraction, giving the right edge from the same kind of
            // fraction.
            return actor.getDirectParent().toLocalX(actor.getDirectParent().remainingWidthFraction(value));
        }
    }

    public static final class BottomOffset extends VerticalOffset<BottomOffset> {
        static {
            ComponentHealth.allValid();
        }

        @Override
        public float resolve(ActorBuilder actor) {
            // value is a fraction of the direct parent's height, converted to local y.
            return actor.getDirectParent().toLocalY(actor.getDirectParent().toHeightFraction(value));
        }
    }

    public static final class TopOffset extends VerticalOffset<TopOffset> {
        static {
            ComponentHealth.allValid();
        }

        @Override
        public float resolve(ActorBuilder actor) {
            return actor.getDirectParent().toLocalY(actor.getDirectParent().remainingHeightFraction(value));
        }
    }

    public abstract static class Offset<T extends Offset> {

        public float value;

        static {
            ComponentHealth.allValid();
        }

        public abstract float resolve(ActorBuilder actorBuilder);

        /**
         * Returns this cast to the concrete offset type so it can be passed straight into
         * setOffsets.
         */
        public T withValue(float value) {
            this.value = value;
            return (T) this;
        }
    }

}
