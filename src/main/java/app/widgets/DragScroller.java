/*
 * Moves its target along one axis in response to touch. A press inside the parent's clip area arms
 * a drag, and the drag starts once the tracked coordinate moves more than 10 units. While
 * dragging, the target follows each frame's delta. On release, the last delta becomes rigid-body
 * velocity, and clicks come back 0.1 s later through a timer. Every update, bounds from two
 * Styleable markers pull the content back, and children outside the range can be hidden or
 * deactivated. init must run before onUpdate, because it sets orientation and the timer.
 */
package app.widgets;

import app.components.ComponentHealth;
import app.core.Features;
import math.VectorBase;
import app.ui2.Styleable;
import app.ui3.Component;
import callback.Callback;
import core.Pair;
import countdown.Countdown;
import game.play.Screen;
import game.util.Vector2;

public class DragScroller extends Component<DragScroller> implements Pair<DragScroller> {
    static {
        ComponentHealth.allValid();
    }

    /**
     * Set by first() and cleared by second(). While false, touch is ignored, but bounds and
     * visibility still run each update.
     */
    public boolean enabled;

    public Orientation orientation;
    /**
     * True only after the 10-unit threshold is passed, and until release or second().
     */
    public boolean moving;
    public boolean touching;
    /**
     * The tracked coordinate from the previous drag frame; during a press before a drag starts,
     * the press point.
     */
    public float startPos;
    /**
     * The last per-frame movement, which settle turns into velocity.
     */
    public float lastDelta;

    /**
     * The limits count only while non-null and active, as checked by hasStartBound and
     * hasEndBound.
     */
    public Styleable startLimit;
    public Styleable endLimit;

    /**
     * Only the vertical branch of getItemOffset adds this offset.
     */
    public Vector2 scrollOffset = Vector2.ZERO;

    /**
     * The range is in units of the scroll size: updateVisibility multiplies it by getScrollSize,
     * while applyBounds compares it with getContentRatio.
     */
    public float maxPos;
    public float minPos;
    public float margin;

    /**
     * When both flags are set, hideOffscreen takes priority and showOnscreen is ignored.
     */
    public boolean hideOffscreen;
    public boolean showOnscreen;

    /**
     * Created stopped in init; beginDrag stops it and settle restarts it.
     */
    public Countdown scrollAction;

    public Callback releaseAction = new Callback() {
        @Override
        public void run() {
            setClickable(true);
        }
    };

    @Override
    public void onAttach() {
        getRigidBody().setDamping(2.0f);
    }

    public DragScroller initHorizontal(Screen layer, float minPos, float maxPos, float margin) {
        init(layer, minPos, maxPos, margin, Orientation.horizontal);
        return this;
    }

    public DragScroller initVertical(Screen layer, float minPos, float maxPos, float margin) {
        init(layer, minPos, maxPos, margin, Orientation.vertical);
        return this;
    }

    public float getItemOffset(int index) {
        switch (orientation) {
            case vertical:
                // With minPos -1, maxPos 3, child scaleY 2 and offset y 0, this gives -2 - 1 + 0 =
                // -3.
                return -getChild(index).getScaleY() - ((minPos + maxPos) / 2.0f) + scrollOffset.y;

            default:
                return -getChild(index).getScaleX() - ((minPos + maxPos) / 2.0f);
        }
    }

    public final void init(Screen layer, float minPos, float maxPos, float margin, Orientation orientation) {
        // With a null layer, the scroller is neither added nor enabled; with a disabled layer it
        // is added but stays disabled until first().
        if (layer != null) {
            layer.addActor(this);
            if (layer.enabled) {
                first();
            }
        }

        this.minPos = minPos;
        this.maxPos = maxPos;
        this.orientation = orientation;
        this.margin = margin;

        // Uses the time scale and is not destroyed on completion, so the same timer can be
        // restarted after every drag.
        scrollAction = runAction(releaseAction, 0.1f).useTimeScale().clearDestroyOnComplete().stopTimer();
    }

    public final float getScrollSize() {
        switch (orientation) {
            case horizontal:
                return target.getScaleX();

            case vertical:
                return target.getScaleY();

            default:
                throw new RuntimeException("error");
        }
    }

    /**
     * Zeroes velocity on the active axis only and leaves the position as it is.
     */
    public final void resetPosition() {
        switch (orientation) {
            case horizontal:
                getRigidBody().velocity.x = 0;
                break;

            case vertical:
                getRigidBody().velocity.y = 0;
                break;
        }
    }

    public DragScroller setBounds(Styleable start, Styleable end) {
        startLimit = start;
        endLimit = end;
        return this;
    }

    public DragScroller setEndBound(Styleable end) {
        endLimit = end;
        return this;
    }

    public DragScroller setStartBound(Styleable start) {
        startLimit = start;
        return this;
    }

    public final float getEdgePos(Styleable styleable) {
        switch (orientation) {
            case horizontal:
                return styleable.findAction(this).x;

            case vertical:
                return styleable.findAction(this).y;

            default:
                throw new RuntimeException("error");
        }
    }

    /**
     * Node position over target size; for example, x 50 with scaleX 200 gives 0.25. A zero size
     * gives an infinite or NaN ratio.
     */
    public final float getContentRatio() {
        switch (orientation) {
            case horizontal:
                return getNodeX() / target.getScaleX();

            case vertical:
                return getNodeY() / target.getScaleY();

            default:
                throw new RuntimeException("error");
        }
    }

    public final void followDrag() {
        if (orientation == Orientation.vertical) {
            // From startPos 100 to position 112, this translates by 12, stores 12 in lastDelta,
            // and sets startPos to 112.
            target.translate(0, lastDelta = (getVerticalPos() - startPos));
            startPos = getVerticalPos();
        } else {
            target.translate(lastDelta = (getHorizontalPos() - startPos), 0);
            startPos = getHorizontalPos();
        }
    }

    public final void settle() {
        if (orientation == Orientation.vertical) {
            // The velocity is the last frame's delta, so a fast final flick carries on and a still
            // finger stops.
            getRigidBody().velocity.y = lastDelta;
        } else {
            getRigidBody().velocity.x = lastDelta;
        }

        scrollAction.restartNow();
    }

    public final void moveBy(float delta) {
        switch (orientation) {
            case horizontal:
                target.translate(delta, 0);
                break;

            case vertical:
                target.translate(0, delta);
                break;
        }
    }

    public final void applyFriction() {
        switch (orientation) {
            case horizontal:
                // Each call keeps 90% of the axis velocity, on top of the damping set in onAttach.
                getRigidBody().velocity.x *= 0.9f;
                break;

            case vertical:
                getRigidBody().velocity.y *= 0.9f;
                break;
        }
    }

    public final void checkDragStart() {
        float startPos;

        switch (orientation) {
            case horizontal:
                startPos = getHorizontalPos();
                break;

            default:
                startPos = getVerticalPos();
                break;
        }

        // From a press at 100, a move to 109 does nothing and a move to 111 starts the drag.
        if (Math.abs(startPos - this.startPos) > 10) {
            beginDrag();
        }
    }

    public final void applyBounds() {
        // The second term is multiplied by zero, so the overdraw margin is always 30.
        float overdraw = 30 + Math.abs(maxPos - minPos) * 0.0f;

        if (hasStartBound()) {
            float maxScroll = -getStartEdge() - maxPos;

            if (getContentRatio() > maxScroll) {
                if (!moving) {
                    // When released past the start bound, the content moves back by a fifth of the
                    // excess each update; an excess of 40 gives moveBy(-8).
                    moveBy((maxScroll - getContentRatio()) * 0.2f);
                    if (getContentRatio() > maxScroll + overdraw) {
                        // Beyond the margin, the content is moved the whole way back to it and
                        // stopped.
                        moveBy((maxScroll + overdraw - getContentRatio()) * 1);
                        resetPosition();
                    }

                    // While still past the bound, the velocity is cleared so inertia cannot push
                    // it further; otherwise friction slows the content.
                    if (getContentRatio() > maxScroll) {
                        resetPosition();
                    } else {
                        applyFriction();
                    }
                } else if (getContentRatio() > maxScroll + overdraw) {
                    moveBy((maxScroll + overdraw - getContentRatio()) * 1);
                    resetPosition();
                }
            }
        }

        if (hasEndBound()) {
            // Mirrors the start-bound block in the other direction.
            float minScroll = -getEndEdge() - minPos;

            if (getContentRatio() < minScroll) {
                if (!moving) {
                    moveBy((minScroll - getContentRatio()) * 0.2f);
                    if (getContentRatio() < minScroll - overdraw) {
                        moveBy((minScroll - overdraw - getContentRatio()) * 1);
                        resetPosition();
                    }

                    if (getContentRatio() < minScroll) {
                        resetPosition();
                    } else {
                        applyFriction();
                    }
                } else if (getContentRatio() < minScroll - overdraw) {
                    moveBy((minScroll - overdraw - getContentRatio()) * 1);
                    resetPosition();
                }
            }
        }
    }

    public final float getVerticalPos() {
        // The coordinate that press, threshold and drag all track; onUpdate also compares it
        // against half the clip size.
        return getDirectParent().getOrigin().y;
    }

    public final float getHorizontalPos() {
        return getDirectParent().getOrigin().x;
    }

    public final void updateVisibility() {
        for (int i = 0; i < getChildCount(); i++) {
            VectorBase position = transform(getChild(i).position(), getDirectParent());
            float pos;

            if (orientation == Orientation.vertical) {
                pos = position.y;
            } else {
                pos = position.x;
            }

            // With minPos -0.5, maxPos 0.5, margin 0.1 and size 400, a child counts as on screen
            // from -240 to 240.
            if (pos < (minPos - margin) * getScrollSize() || pos > (maxPos + margin) * getScrollSize()) {
                if (hideOffscreen) {
                    // State is changed only when it differs, so an unchanged child is not touched
                    // every update.
                    if (getChild(i).isVisible()) {
                        getChild(i).setShown(false);
                    }
                } else if (showOnscreen) {
                    if (getChild(i).isActive()) {
                        getChild(i).setActive(false);
                    }
                }
            } else {
                if (hideOffscreen) {
                    if (!getChild(i).isVisible()) {
                        getChild(i).setShown(true);
                    }
                } else if (showOnscreen) {
                    if (!getChild(i).isActive()) {
                        getChild(i).setActive(true);
                    }
                }
            }
        }
    }

    public final void beginDrag() {
        moving = true;

        switch (orientation) {
            case horizontal:
                // Restarting from the current point means the first followDrag does not apply the
                // threshold jump as a single move.
                startPos = getHorizontalPos();
                break;

            default:
                startPos = getVerticalPos();
                break;
        }

        // Clicks stay off for the whole drag; stopping the timer keeps an earlier release from
        // turning them back on mid-drag.
        setClickable(false);
        scrollAction.stopTimer();
    }

    @Override
    public void onUpdate() {
        if (enabled) {
            if (Features.isTouchPressed()) {
                VectorBase offset = getDirectParent().getOrigin();

                // A press starts a touch only when clipping is off, or when the point lies within
                // half the clip width and height of the origin.
                if ((!getDirectParent().getNode().clipEnabled) ||
                        (getDirectParent().getNode().clipEnabled && Math.abs(offset.x) < getDirectParent().getNode().getClipWidth() / 2.0f && Math.abs(offset.y) < getDirectParent().getNode().getClipHeight() / 2.0f)) {
                    if (!touching) {
                        touching = true;
                        recordStartPos();
                        // Zeroing the velocity on a new press stops any inertia left from an
                        // earlier flick.
                        getRigidBody().setVelocity(Vector2.ZERO.copy());
                    }
                }
            }

            if (Features.isTouching() && touching) {
                if (!moving) {
                    checkDragStart();
                }

                if (moving) {
                    followDrag();
                }
            } else {
                // Release is seen as the first update without isTouching; settle runs only if a
                // drag had started.
                if (touching) {
                    touching = false;

                    if (moving) {
                        moving = false;
                        settle();
                    }
                }
            }
        }

        Features.setDebugValue("isTouching", Features.isTouching());
        // Runs even when the scroller is disabled, so content keeps settling inside its bounds.
        applyBounds();

        if (hideOffscreen || showOnscreen) {
            updateVisibility();
        }
    }

    public final void recordStartPos() {
        switch (orientation) {
            case horizontal:
                startPos = getHorizontalPos();
                break;

            default:
                startPos = getVerticalPos();
                break;
        }
    }

    public final float getEndEdge() {
        if (hasStartBound()) {
            // Returns the larger of the two edge positions when both bounds are present.
            if (getEdgePos(startLimit) > getEdgePos(endLimit)) {
                return getEdgePos(startLimit);
            } else {
                return getEdgePos(endLimit);
            }
        } else {
            return getEdgePos(endLimit);
        }
    }

    public final float getStartEdge() {
        if (hasEndBound()) {
            // Returns the smaller of the two edge positions, so swapped markers still give a valid
            // range.
            if (getEdgePos(startLimit) > getEdgePos(endLimit)) {
                return getEdgePos(endLimit);
            } else {
                return getEdgePos(startLimit);
            }
        } else {
            return getEdgePos(startLimit);
        }
    }

    public DragScroller enableCulling() {
        // Culling uses setActive, not setShown, unless hideOffscreen is also set.
        showOnscreen = true;
        return this;
    }

    public DragScroller resetScroll() {
        // Clears the velocity only; the position is left where it is.
        getRigidBody().setVelocity(Vector2.ZERO.copy());
        return this;
    }

    public DragScroller scrollToItem(int index) {
        // Does nothing unless both bounds are active; when it acts, it sets the position directly
        // and leaves any velocity in place.
        if (hasBothBounds()) {
            switch (orientation) {
                case vertical:
                    target.setY(getItemOffset(index));
                    break;

                default:
                    target.setX(getItemOffset(index));
                    break;
            }
        }

        return this;
    }

    public boolean hasEndBound() {
        return endLimit != null && endLimit.isActive();
    }

    public boolean hasStartBound() {
        return startLimit != null && startLimit.isActive();
    }

    public final boolean hasBothBounds() {
        return startLimit != null && startLimit.isActive() && endLimit != null && endLimit.isActive();
    }

    @Override
    public DragScroller first() {
        enabled = true;
        return this;
    }

    @Override
    public DragScroller second() {
        // Clears the drag state so a later first() starts with no touch in progress. A drag in
        // progress is released as a lifted touch would be, so clicks come back.
        if (moving) {
            settle();
        }
        moving = false;
        touching = false;
        enabled = false;
        return this;
    }

    public enum Orientation {
        vertical,
        horizontal;

        static {
            ComponentHealth.allValid();
        }
    }
}
