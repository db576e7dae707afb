/*
 * A 2D vector whose float x and y fields come from VectorBase. Arithmetic methods such as plus,
 * minus, scale and divide, and the static helpers, return new vectors. normalize instead
 * overwrites this vector and returns it. Angles are in degrees at the API and are converted to
 * radians only for the MathUtil trig calls. The diagonal factories build on normalize, and the
 * Bezier helpers build on a clamped lerp.
 */
package game.util;

import app.components.ComponentHealth;
import app.core.Features;
import math.VectorBase;

/*
 * Vector2 - 2D vector utility class with mathematical operations
 * Extends VectorBase with vector calculations and static utilities
 */
public class Vector2 extends VectorBase {
    /**
     * normalized returns this same instance for near-zero vectors, so writing to that result would
     * change ZERO for every user.
     */
    public static final Vector2 ZERO;

    static {
        ComponentHealth.allValid();
        ZERO = new Vector2(0.0f, 0.0f);
    }
    
    public Vector2() {
        x = 0.0f;
        y = 0.0f;
    }
    
    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
    
    public Vector2(Vector2 other) {
        // Copies the components, so later changes to other do not affect the new vector.
        x = other.x;
        y = other.y;
    }
    
    public static Vector2 left(float distance) {
        return new Vector2(-distance, 0.0f);
    }
    
    public static Vector2 right(float distance) {
        return new Vector2(distance, 0.0f);
    }
    
    public static Vector2 up(float distance) {
        return new Vector2(0.0f, distance);
    }

    public static Vector2 upLeft(float distance) {
        // normalize works in place on the fresh vector, giving about (-0.7071, 0.7071) before
        // scaling. The result is a diagonal whose length is the absolute value of distance.
        // upRight, downLeft and downRight follow the same pattern with other signs.
        return new Vector2(-1.0f, 1.0f).normalize().scale(distance);
    }

    public static Vector2 upRight(float distance) {
        return new Vector2(1.0f, 1.0f).normalize().scale(distance);
    }

    /**
     * Adds the lengths topLeft→topRight, topRight→bottomRight, bottomLeft→bottomRight and
     * bottomLeft→topLeft, then quarters the sum.
     */
    public static float averageEdgeLength(Vector2 topLeft, Vector2 topRight, Vector2 bottomLeft, Vector2 bottomRight) {
        return ((distance(topLeft, topRight) + distance(topRight, bottomRight)) + distance(bottomLeft, bottomRight) + distance(bottomLeft, topLeft)) / 4.0f;
    }

    public static float distance(Vector2 vectorOne, Vector2 vectorTwo) {
        // Length of the difference vector. For example, the distance from (0,0) to (3,4) is 5.
        return (vectorOne.minus(vectorTwo)).magnitude();
    }

    public static Vector2 divideBy(Vector2 vector, float divisor) {
        return new Vector2(vector.x / divisor, vector.y / divisor);
    }

    public static Vector2 fromAngle(float degrees) {
        // 0.01745329 converts degrees to radians (pi/180). fromAngle(90) gives about (0, 1), and 0
        // degrees points along +x.
        float radians = degrees * 0.01745329f;
        return new Vector2(MathUtil.cos(radians), MathUtil.sin(radians));
    }

    public static float length(float x, float y) {
        // The components are widened to double before squaring, then the result is narrowed back
        // to float. For example, length(3, 4) gives 5.
        double dx = x;
        double dy = y;
        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    public static Vector2 subtract(Vector2 vectorOne, Vector2 vectorTwo) {
        return new Vector2(vectorOne.x - vectorTwo.x, vectorOne.y - vectorTwo.y);
    }

    public static Vector2 multiply(Vector2 vector, float scalar) {
        return new Vector2(vector.x * scalar, vector.y * scalar);
    }

    public static Vector2 down(float distance) {
        return new Vector2(0.0f, -distance);
    }

    public static Vector2 downLeft(float distance) {
        return new Vector2(-1.0f, -1.0f).normalize().scale(distance);
    }

    public static Vector2 downRight(float distance) {
        return new Vector2(1.0f, -1.0f).normalize().scale(distance);
    }
    
    public static Vector2 cubicBezier(Vector2 controlPoint1, Vector2 controlPoint2, Vector2 controlPoint3, Vector2 controlPoint4, float curveParameter) {
        // Lerps between two quadratic curves at the same parameter, which is the de Casteljau form
        // of a cubic Bezier. The parameter is clamped at every level.
        return lerp(
                quadraticBezier(controlPoint1, controlPoint2, controlPoint3, curveParameter),
                quadraticBezier(controlPoint2, controlPoint3, controlPoint4, curveParameter),
                curveParameter);
    }

    public static Vector2 quadraticBezier(Vector2 controlPoint1, Vector2 controlPoint2, Vector2 controlPoint3, float curveParameter) {
        // Interpolates along each leg, then between the two results. With t = 0.5 and the points
        // (0,0), (1,2), (2,0), the legs give (0.5,1) and (1.5,1), and the result is (1,1).
        return lerp(
                lerp(controlPoint1, controlPoint2, curveParameter),
                lerp(controlPoint2, controlPoint3, curveParameter),
                curveParameter);
    }
    
    public static Vector2 lerp(Vector2 startPoint, Vector2 endPoint, float interpolationFactor) {
        // The factor is clamped to 0..1, so lerp and the Bezier helpers never pass their end
        // points. For example, lerp(a, b, 2) returns a copy of b.
        float clampedFactor = MathUtil.clamp01(interpolationFactor);
        return new Vector2(
                startPoint.x + (endPoint.x - startPoint.x) * clampedFactor,
                startPoint.y + (endPoint.y - startPoint.y) * clampedFactor);
    }
    
    public float angleDegrees() {
        // 57.29578 converts radians to degrees (180/pi). The result lies in -180..180, measured
        // from the +x axis, so (0,1) gives 90.
        return MathUtil.atan2(this.y, this.x) * 57.29578f;
    }

    public float angleTo(Vector2 otherVector) {
        // Gives the direction from this vector toward the other vector in degrees. The argument
        // order matters: swapping the two vectors changes the angle by 180.
        return (otherVector.minus(this)).angleDegrees();
    }
    
    public Vector2 copy() {
        return new Vector2(this.x, this.y);
    }

    public float distanceTo(Vector2 otherVector) {
        return distance(this, otherVector);
    }

    public Vector2 divide(float divisor) {
        // Dividing by 0 gives infinite or NaN components rather than an exception.
        return divideBy(this, divisor);
    }
    
    public float magnitude() {
        return length(this.x, this.y);
    }

    public Vector2 minus(Vector2 otherVector) {
        return new Vector2(x - otherVector.x, y - otherVector.y);
    }

    public Vector2 multiplyComponents(Vector2 other) {
        // This is a component-wise product, not a dot product. (2,3) times (4,5) gives (8,15).
        return new Vector2(x * other.x, y * other.y);
    }

    public Vector2 normalize() {
        // normalized returns either a new vector or ZERO. Its components are copied into this
        // vector, so ZERO itself is never modified here.
        VectorBase normalizedVector = normalized();
        x = normalizedVector.x;
        y = normalizedVector.y;
        return this;
    }

    public Vector2 normalized() {
        float magnitude = magnitude();
        // Below this magnitude the division is not meaningful, so ZERO is returned instead of
        // dividing.
        if (magnitude > 0.00001f) {
            return divideBy(this, magnitude);
        }
        return ZERO;
    }
    
    public Vector2 plus(Vector2 otherVector) {
        return new Vector2(x + otherVector.x, y + otherVector.y);
    }
    
    public Vector2 scale(float scalar) {
        return multiply(this, scalar);
    }
    
    @Override
    public String toString() {
        // The two components are formatted by Features.formatDecimal and joined by a comma, with
        // no space or brackets.
        return Features.formatDecimal(this.x, 2) + "," + Features.formatDecimal(this.y, 2);
    }
}
