/*
 * Plays an Animation on this component after an optional delay, optionally following an owner
 * Image. setAnimation must run before begin, and begin must run before the first onUpdate: begin
 * resets the animation and sets lastScale, which updateScale divides by. Each onUpdate counts the
 * delay down with Features.deltaTime for timeMode. Once the delay reaches zero, it plays any
 * pending sound once, keeps scale and position in sync and advances the animation. draw and
 * drawFrame render only while running with no delay left, and draw also skips frames while
 * pauseWhileActive is set and the owner is ready.
 */
package actions;

import animation.Animation;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.resource.ResourceSet;
import app.ui3.Component;
import callback.Action2;
import callback.Binder2;
import callback.BindingResult;
import countdown.Countdown;
import game.util.GameTime.TimeOverride;
import game.util.Vector2;
import graphic.Image;
import com.badlogic.gdx.graphics.g2d.Batch;

public class TimedAction extends Component<TimedAction> {
    public float alphaScale;
    public Animation animation;
    public float delay;
    public boolean finishAtEnd;
    public boolean looping;
    public Vector2 offset;
    public boolean pauseWhileActive;
    public String pendingKey;
    public Vector2 anchor;
    public Image owner;
    public Vector2 targetPoint;
    public float scaleFactor;
    public float speed;
    public float lastScale;
    public boolean repeat;
    public boolean running;

    public TimeOverride timeMode;
    
    /**
     * run loads the texture named t from the set; defer hands this action and its arguments to
     * Binder2.bind and returns that result instead of running now.
     */
    public static Action2<ResourceSet, String> textSetter = new Action2<ResourceSet, String>() {
        @Override
        public void run(ResourceSet b, String t) {
            b.getTexture(t);
        }

        @Override
        public BindingResult defer(ResourceSet b, String t) {
            return Binder2.bind(this, b, t);
        }
    };

    /**
     * delay and lastScale keep their zero defaults, so a running action starts playing on its
     * first tick, and lastScale stays zero until begin sets it.
     */
    public TimedAction() {
        this.finishAtEnd = true;
        this.pendingKey = null;
        this.speed = 1.0F;
        this.alphaScale = 1.0F;
        this.targetPoint = null;
        this.offset = Vector2.ZERO;
        this.anchor = Vector2.ZERO;
        this.scaleFactor = 1.0F;
    }

    @Override
    public void draw(Batch batch, float delta) {
        // With pauseWhileActive set, a ready owner suppresses drawing; once the owner is null or
        // not ready, drawing resumes.
        if (this.pauseWhileActive) {
            Image parent = this.owner;

            if (parent != null && parent.isReady()) {
                return;
            }
        }

        this.drawFrame(batch, delta);
    }

    @Override
    public void onUpdate() {
        Image parent;

        if (this.running) {
            if (this.delay > 0.0F) {
                this.delay -= Features.deltaTime(timeMode);
            }

            // Clamping to zero lets the exact equality test below succeed: delay 0.05 with a 0.016
            // delta goes 0.034, 0.018, 0.002, then -0.014, which becomes 0.
            if (this.delay < 0.0F) {
                this.delay = 0.0F;
            }

            if (this.delay == 0.0F) {
                // Clearing the key after playing makes the sound fire only on the first tick after
                // the delay.
                if (this.pendingKey != null) {
                    Globals.playSound(this.pendingKey);
                    this.pendingKey = null;
                }

                this.updateScale();

                // updatePosition can set owner to null, so the repeat check below sees that on the
                // same tick.
                this.updatePosition();
                // Playback time is frame time times speed, for example 0.016 × 2 = 0.032.
                this.animation.advance(Features.deltaTime(timeMode) * this.speed);

                if (this.animation.isComplete()) {
                    this.onAnimationComplete();
                }

                // Owner gone or no longer ready: finish this action.
                if (this.repeat) {
                    parent = this.owner;
                    if (parent == null || !parent.isReady()) {
                        this.complete();
                    }
                }
            }
        }
    }

    // Re-applies the animation scale when the computed scale has changed.
    public final void updateScale() {
        // Applying 1/lastScale first undoes the old factor before the new one: lastScale 2 and new
        // 3 apply 0.5, then 3.
        float scaleC = this.computeScale();
        if (scaleC != this.lastScale) {
            this.animation.applyScale(1.0F / this.lastScale);
            this.animation.applyScale(scaleC);
            this.lastScale = scaleC;
        }
    }

    /**
     * With finishAtEnd the node is destroyed; otherwise running goes false, which stops drawFrame
     * and updatePosition, and a looping action also completes.
     */
    public final void onAnimationComplete() {
        if (this.finishAtEnd) {
            this.destroyNode();
        } else {
            this.running = false;

            if (this.looping) {
                this.complete();
            }
        }
    }

    /**
     * Schedules destroyNode after duration; timeMode picks the countdown's clock: time-scaled,
     * frame-based, or the Countdown default.
     */
    public TimedAction addCallbacks(float duration) {
        Countdown act;
        if (this.timeMode == TimeOverride.overrideTimeScale) {
            final TimedAction self = this;
            act = this.runAction(new BindingResult() {
                public void run() {
                    self.destroyNode();
                }
            }, duration);
            act.useTimeScale();

        } else if (this.timeMode == TimeOverride.overrideTimeFrame) {
            act = this.runAction(new BindingResult() {
                public void run() {
                    TimedAction.this.destroyNode();
                }
            }, duration);
            act.timeScaleMode = TimeOverride.overrideTimeFrame;

        } else {
            this.runAction(new BindingResult() {
                public void run() {
                    TimedAction.this.destroyNode();
                }
            }, duration);
        }

        return this;
    }

    /**
     * An inactive action is left alone, so only an active one is removed.
     */
    public void complete() {
        if (!this.isActive()) {
            return;
        } else {
            this.remove();
        }
    }

    /**
     * Registers this action with the owner, when there is one, before showing it.
     */
    public TimedAction showInFront() {
        if (this.owner != null) {
            this.owner.activateAction(this);
        }

        return super.show();
    }

    public void drawFrame(Batch batch, float delta) {
        if (this.isVisible() && this.running && this.delay == 0.0F) {
            if (batch == null) {
                return;
            }

            // The delta passed to the animation is scaled by alphaScale.
            this.animation.draw(batch, delta * this.alphaScale);
        }

    }

    public TimedAction begin() {
        this.running = true;
        this.animation.reset();
        this.lastScale = this.computeScale();
        this.animation.applyScale(this.lastScale);
        return this;
    }

    /**
     * Runs only while visible, running and with no delay left, like drawFrame.
     */
    public void updatePosition() {
        if (this.isVisible() && this.running && this.delay == 0.0F) {
            Image parent = this.owner;
            if (parent != null) {
                if (parent.isReady()) {
                    Vector2 point = this.targetPoint;
                    float x0;
                    float y0;

                    // With a target point, the offset is the point plus half the owner's widget
                    // width and height. Example: point (10, 20), width 8 and height 6 give offset
                    // (14, 23).
                    if (point != null) {
                        x0 = point.x;
                        y0 = point.y;
                        x0 += parent.getWidgetWidth() / 2.0F;
                        y0 += parent.getImageHeight() / 2.0F;
                        this.setOffset(x0, y0);
                    } else {

                        // Without a target point, the offset is the owner's position multiplied
                        // component-wise by its target's position.
                        this.setOffset(parent.position.multiplyComponents(parent.target.position()));
                    }
                } else {
                    // An owner that is no longer ready is dropped, so later ticks skip it and draw
                    // stops pausing for it.
                    this.owner = null;
                }
            }

            // Final position is target position plus offset plus anchor: target (100, 50), offset
            // (14, 23) and anchor (0, 0) give (114, 73).
            this.animation.setPosition(this.target.getX() + this.offset.x + this.anchor.x, this.target.getY() + this.offset.y + this.anchor.y);
        }

    }

    /**
     * Replaces any current animation; begin must follow for the new one to reset and take the
     * scale.
     */
    public TimedAction setAnimation(String key) {
        this.animation = new Animation(Globals.getParticleEffect(key));
        return this;
    }

    /**
     * The chosen mode drives both the delay and animation time in onUpdate and the countdown in
     * addCallbacks.
     */
    public TimedAction useTimeScale() {
        this.timeMode = TimeOverride.overrideTimeScale;
        return this;
    }

    public TimedAction setTargetPoint(Vector2 point) {
        this.targetPoint = point;
        return this;
    }

    public TimedAction setAlphaScale(float scale) {
        this.alphaScale = scale;
        return this;
    }

    public TimedAction setOffset(float x, float y) {
        this.offset = new Vector2(x, y);
        return this;
    }

    public TimedAction setOffset(Vector2 vec) {
        this.offset = vec;
        return this;
    }

    public TimedAction setScale(float value) {
        this.scaleFactor = value;
        return this;
    }

    /**
     * Clearing finishAtEnd keeps the node at the animation's end, and looping makes
     * onAnimationComplete call complete instead.
     */
    public TimedAction setLoop() {
        this.finishAtEnd = false;
        this.looping = true;
        return this;
    }

    public TimedAction setPlaybackSpeed(float spd) {
        this.speed = spd;
        return this;
    }

    /**
     * Combines the set factor with the target node's X scale: 0.5 × 2 gives 1.
     */
    public final float computeScale() {
        return this.scaleFactor * this.target.getNode().getScaleX();
    }

    public TimedAction.ChildAction createAlphaScaleAction(float from, float to, float duration) {
        // The child fades alphaScale from one value to the other over duration. Because runOnEnd is false,
        // its finish does not complete this action.
        return (new TimedAction.ChildAction()).withOwner(this).start(this.target, (new AlphaScaleAction()).setup(this.target, this, from, to), duration, false);
    }

    static {
        ComponentHealth.allValid();
    }

    /**
     * onFinish completes the enclosing TimedAction instance, not the owner field, and only when
     * runOnEnd is set.
     */
    public class ChildAction extends Countdown<TimedAction.ChildAction> {
        public TimedAction owner;
        public boolean runOnEnd;

        @Override
        public void onFinish() {
            if (this.runOnEnd) {
                TimedAction.this.complete();
            }

            super.onFinish();
        }

        public TimedAction.ChildAction withOwner(TimedAction action) {
            this.owner = action;
            return this;
        }
    }
}
