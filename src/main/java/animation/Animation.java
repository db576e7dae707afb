package animation;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;

/**
 * A running copy of a loaded particle effect. TimedAction advances it each frame and draws it
 * with an alpha.
 */
public class Animation extends ParticleEffect {
    /** Each emitter's transparency timeline as loaded. */
    public final Array<float[]> transparency = new Array<>();
    public float alpha = 1f;

    public Animation(ParticleEffect prototype) {
        super(prototype);
        for (int i = 0; i < getEmitters().size; i++) {
            transparency.add(getEmitters().get(i).getTransparency().getScaling().clone());
        }
    }

    public void advance(float delta) {
        update(delta);
    }

    /** Multiplies the current size and motion scale. */
    public void applyScale(float factor) {
        scaleEffect(factor);
    }

    /**
     * Draws the particles as they stand (advance moves them). The alpha scales the transparency
     * the particles take from the next advance on.
     */
    @Override
    public void draw(Batch batch, float alpha) {
        if (alpha != this.alpha) {
            this.alpha = alpha;
            for (int i = 0; i < transparency.size; i++) {
                float[] loaded = transparency.get(i);
                float[] timeline = getEmitters().get(i).getTransparency().getScaling();
                for (int k = 0; k < timeline.length && k < loaded.length; k++) {
                    timeline[k] = loaded[k] * alpha;
                }
            }
        }
        draw(batch);
    }
}
