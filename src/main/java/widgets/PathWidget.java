package widgets;

import app.core.Globals;

import app.components.ComponentHealth;

import core.ColorPalette;

import countdown.Countdown;

import function.ValueSupplier;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.GL20;

import interpolators.Interpolator;

import math.VectorBase;

import com.badlogic.gdx.graphics.g2d.Batch;

import com.badlogic.gdx.graphics.g2d.Sprite;

import tween.ActorTween;

import app.ui3.Component;

import game.util.Vector2;

/**Draws a path made of three areas, begin, mid and end, each drawn as a pair of sprites.
 * By default the path follows the target's rotation; once start and end points are given it is
 * laid out between them instead. The end points may be suppliers that are read again on every draw.*/
public class PathWidget extends Component<PathWidget> {
    /**
     * The six sprites stay null until initParts runs. Both drawPath and computePath read them.
     */
    public Sprite beginPart1, beginPart2, midPart1, midPart2, endPart1, endPart2;
    public float pathAngle;
    public ValueSupplier<Vector2> startPosSupplier, endPosSupplier;
    /**
     * Centre of beginPart1 and pivot of the whole path. It is null until set directly or by
     * computePath.
     */
    public Vector2 anchorPoint;
    public Color color1 = Color.RED, color2 = Color.WHITE;
    public float pathLength = 500;
    public boolean autoRotate = true;

    static {
        ComponentHealth.allValid();
    }

    /**
     * alpha scales the alpha of both colours. The *1 sprites take color1 and the *2 sprites
     * take color2.
     */
    public final void drawPath(Batch batch, float alpha) {
        if(startPosSupplier != null && endPosSupplier != null) {
            try {
                computePath(startPosSupplier.get(), endPosSupplier.get());
            } catch (Exception e) { } // on failure the previous path is kept
        }
        VectorBase midPos = Vector2.subtract(anchorPoint, new Vector2(beginPart1.getTexture().getWidth()/2, beginPart1.getTexture().getHeight()/2));
        Color drawColor1 = ColorPalette.scaleAlpha(color1, alpha);
        Color drawColor2 = ColorPalette.scaleAlpha(color2, alpha);
        float rot = (autoRotate ? target.getRotation() : 0f) + pathAngle;
        beginPart1.setColor(drawColor1);
        beginPart2.setColor(drawColor2);
        midPart1.setColor(drawColor1);
        midPart2.setColor(drawColor2);
        endPart1.setColor(drawColor1);
        endPart2.setColor(drawColor2);
        // Must come before the positioning below, which reads midPart1's new height to place the
        // end parts. midPart2 takes midPart1's width so the pair stays equal.
        midPart1.setSize(midPart1.getWidth(), pathLength);
        midPart2.setSize(midPart1.getWidth(), pathLength);
        beginPart1.setPosition(midPos.x, midPos.y);
        beginPart2.setPosition(midPos.x, midPos.y);
        // The parts are stacked along +y: begin first, then mid, then end.
        midPart1.setPosition(beginPart1.getX(), beginPart1.getY() + beginPart1.getHeight());
        midPart2.setPosition(beginPart1.getX(), beginPart1.getY() + beginPart1.getHeight());
        endPart1.setPosition(beginPart1.getX(), beginPart1.getY() + beginPart1.getHeight() + midPart1.getHeight());
        endPart2.setPosition(beginPart1.getX(), beginPart1.getY() + beginPart1.getHeight() + midPart1.getHeight());
        // All origins point at the centre of beginPart1, so the six parts rotate around the anchor
        // as one piece. Horizontally this holds only while the parts are equally wide.
        beginPart1.setOrigin(beginPart1.getWidth() / 2f, beginPart1.getHeight() / 2f);
        beginPart2.setOrigin(beginPart1.getWidth() / 2f, beginPart1.getHeight() / 2f);
        midPart1.setOrigin(midPart1.getWidth() / 2f, -beginPart1.getHeight() / 2f);
        midPart2.setOrigin(midPart2.getWidth() / 2f, -beginPart1.getHeight() / 2f);
        endPart1.setOrigin(midPart1.getWidth()/2f, -beginPart1.getHeight()/2f - midPart1.getHeight());
        endPart2.setOrigin(midPart2.getWidth() / 2f, -beginPart1.getHeight() / 2f  - midPart2.getHeight());
        beginPart1.setRotation(rot);
        beginPart2.setRotation(rot);
        midPart1.setRotation(rot);
        midPart2.setRotation(rot);
        endPart1.setRotation(rot);
        endPart2.setRotation(rot);
        // additive blending (source alpha, one) for the parts, then back to source alpha, one minus source alpha
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        beginPart1.draw(batch);
        beginPart2.draw(batch);
        midPart1.draw(batch);
        midPart2.draw(batch);
        endPart1.draw(batch);
        endPart2.draw(batch);
        // Restored after the last part so that later draws on batch are not additive.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
    /**Loads the six parts of the path separately.
     * @param name file name prefix of the parts
     * @param show whether to show this widget right away
     * @return this PathWidget object. */
    public PathWidget initParts(String name, boolean show) {
        // For example, name "path/" loads "path/begin1", "path/mid1" and so on.
        beginPart1 = new Sprite(Globals.getRegion(name + "begin1"));
        beginPart2 = new Sprite(Globals.getRegion(name + "begin2"));
        midPart1 = new Sprite(Globals.getRegion(name + "mid1"));
        midPart2 = new Sprite(Globals.getRegion(name + "mid2"));
        endPart1 = new Sprite(Globals.getRegion(name + "end1"));
        endPart2 = new Sprite(Globals.getRegion(name + "end2"));
        if(show) show();
        return this;
    }
    public PathWidget applyAlpha(float alpha) {
        this.color1 = ColorPalette.withAlpha(color1, alpha);
        this.color2 = ColorPalette.whiteWithAlpha(alpha);
        return this;
    }
    public PathWidget setEndpointSuppliers(ValueSupplier<Vector2> start, ValueSupplier<Vector2> end) {
        this.startPosSupplier = start;
        this.endPosSupplier = end;
        return this;
    }
    public PathWidget computePath(Vector2 from, Vector2 to) {
        // Both points are scaled by this component's rotation and offset by its origin before use.
        Vector2 trueStart = from.scale(getRotation()).plus(getNodePosition());
        Vector2 trueEnd = to.scale(getRotation()).plus(getNodePosition());
        this.anchorPoint = trueStart;
        // This is the distance minus half of each end cap, e.g. 300 - 40/2 - 20/2 = 270. Points
        // closer than the two half-caps give a negative length.
        this.pathLength = Vector2.distance(trueEnd, trueStart) - (beginPart1.getHeight()/2f) - (endPart1.getHeight()/2f);
        // From here on, rotation comes from pathAngle alone and the target's rotation is ignored.
        this.autoRotate = false;
        // The parts are stacked along +y, so 90 is taken off to point the stack from start toward
        // end.
        this.pathAngle = anchorPoint.angleTo(trueEnd) - 90f;
        return this;
    }
    public PathAction createAction(float fromAlpha, float toAlpha, float duration) {
        PathAction arrowAction = new PathAction();
        // The returned action is already started. removeOnFinish stays off unless enableRemoveOnFinish
        // is called.
        arrowAction.start(target, new ActorTween().setup(target, this, fromAlpha, toAlpha), duration, false).setInterpolation(Interpolator.LINEAR);
        return arrowAction;
    }
    /** Draws the path.
     *
     * @param batch
     * @param parentAlpha */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawPath(batch, parentAlpha);
    }
    public PathWidget setColor1(Color color) {
        this.color1 = ColorPalette.withAlphaOf(color1, color);
        return this;
    }
    public class PathAction extends Countdown<PathAction>{
        public boolean removeOnFinish;
        @Override
        public void onFinish() {
            // The widget is removed before super.onFinish runs.
            if(removeOnFinish) PathWidget.this.remove();
            super.onFinish();
        }
        public PathAction enableRemoveOnFinish() {
            this.removeOnFinish = true;
            return this;
        }
    }
}
