package math;

import com.badlogic.gdx.math.MathUtils;

/**
 * The game's math helpers, over libGDX MathUtils (its lookup-table sine and cosine and its random source).
 */
public final class MathFunctions {

    public static float sin(float radians) {
        return MathUtils.sin(radians);
    }

    public static float cos(float radians) {
        return MathUtils.cos(radians);
    }

    /** Both bounds are inclusive. */
    public static int randomIntInRange(int min, int max) {
        return MathUtils.random(min, max);
    }

    public static float randomFloat(float min, float max) {
        return MathUtils.random(min, max);
    }
}
