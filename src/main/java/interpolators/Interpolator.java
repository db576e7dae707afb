/*
 * Defines a one-method easing type and a set of shared static instances, each delegating to one
 * helper in the easing package. The constants are declared in four groups. The _IN names call the
 * in-out form of each helper, the _OUT names call the in form, and the _IN_OUT names call the out
 * form. A last group adds a power-17 curve and the elastic variants. In the first three groups,
 * SQUARE uses the sine ease and QUAD through SEPTIC use the power ease with exponents 2 to 7. EXPO
 * uses the expo-sine ease, CIRC the bounce ease and BACK the back ease.
 */
package interpolators;

import app.components.ComponentHealth;

import easing.BackEase;
import easing.BounceEase;
import easing.ElasticBounceEase;
import easing.ElasticEase;
import easing.ElasticOutEase;
import easing.ExpoSineEase;
import easing.PowerEase;
import easing.SineEase;

/**
 * Abstract class whose only abstract method is interpolate, so each constant below is an anonymous
 * subclass.
 */
public abstract class Interpolator {

    static {
        // Static initializers run in textual order, so this runs before any constant below is
        // assigned.
        ComponentHealth.allValid();
    }

    /**
     * Maps one float to another; none of the shown implementations keeps state, so one instance
     * can be shared by any number of callers.
     */
    public abstract float interpolate(float input);

    /**
     * The constants are public, static and not final, so any code can reassign them, and a
     * reassignment changes the curve for every later reader.
     */
    public static Interpolator
            LINEAR = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // Identity: 0.3 maps to 0.3.
                    return input;
                }
            },
            SQUARE_IN = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // Calls the in-out form of the sine ease.
                    return SineEase.sineInOut(input);
                }
            },
            QUAD_IN = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // The second argument is the exponent; QUAD through SEPTIC differ only in it,
                    // from 2 to 7.
                    return PowerEase.powerInOut(input,2);
                }
            },
            CUBIC_IN = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerInOut(input,3);
                }
            },
            QUART_IN = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerInOut(input,4);
                }
            },
            QUINT_IN = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerInOut(input,5);
                }
            },
            SEXTIC_IN = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerInOut(input,6);
                }
            },
            SEPTIC_IN = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerInOut(input,7);
                }
            },
            EXPO_IN = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // Uses the in-out form of the expo-sine ease.
                    return ExpoSineEase.expoSineInOut(input);
                }
            },
            CIRC_IN = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // In all three groups, the CIRC constants delegate to BounceEase.
                    return BounceEase.bounceInOut(input);
                }
            },
            BACK_IN = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // Uses the in-out form of the back ease.
                    return BackEase.backInOut(input);
                }
            };

    /**
     * Each constant here calls the in form of the helper that its _IN counterpart calls in in-out
     * form.
     */
    public static Interpolator
            SQUARE_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return SineEase.sineIn(input);
                }
            },
            QUAD_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // Power ease, in form, exponent 2; the next four constants raise the exponent
                    // by one each.
                    return PowerEase.powerIn(input,2);
                }
            },
            CUBIC_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerIn(input,3);
                }
            },
            QUART_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerIn(input,4);
                }
            },
            QUINT_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerIn(input,5);
                }
            },
            SEXTIC_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerIn(input,6);
                }
            },
            SEPTIC_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerIn(input,7);
                }
            },
            EXPO_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // Uses the in form of the expo-sine ease.
                    return ExpoSineEase.expoSineIn(input);
                }
            },
            CIRC_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // Uses the in form of the bounce ease.
                    return BounceEase.bounceIn(input);
                }
            },
            BACK_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return BackEase.backIn(input);
                }
            };
    /**
     * Each constant here calls the out form of its helper.
     */
    public static Interpolator
            SQUARE_IN_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return SineEase.sineOut(input);
                }
            },
            QUAD_IN_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // Power ease, out form, exponent 2; the following constants go up to 7.
                    return PowerEase.powerOut(input,2);
                }
            },
            CUBIC_IN_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerOut(input,3);
                }
            },
            QUART_IN_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerOut(input,4);
                }
            },
            QUINT_IN_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerOut(input,5);
                }
            },
            SEXTIC_IN_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerOut(input,6);
                }
            },
            SEPTIC_IN_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return PowerEase.powerOut(input,7);
                }
            },
            EXPO_IN_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // Uses the out form of the expo-sine ease.
                    return ExpoSineEase.expoSineOut(input);
                }
            },
            CIRC_IN_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return BounceEase.bounceOut(input);
                }
            },
            BACK_IN_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // Uses the out form of the back ease.
                    return BackEase.backOut(input);
                }
            };

    /**
     * Curves from four elastic-family helpers and a high-power ease that the groups above do not
     * cover.
     */
    public static Interpolator
            POWER17_IN = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // Exponent 17 with the out form, the highest exponent among these constants.
                    return PowerEase.powerOut(input,17);
                }
            },
            ELASTIC = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // ELASTIC is the only constant that uses ElasticBounceEase.
                    return ElasticBounceEase.elasticBounce(input);
                }
            },
            BOUNCE_IN = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // BOUNCE_IN uses ElasticOutEase, while BOUNCE_OUT and BOUNCE_IN_OUT use the in
                    // and out forms of ElasticEase.
                    return ElasticOutEase.elasticOut(input);
                }
            },
            BOUNCE_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return ElasticEase.elasticIn(input);
                }
            },
            BOUNCE_IN_OUT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    return ElasticEase.elasticOut(input);
                }
            },
            OVERSHOOT = new Interpolator() {
                @Override
                public float interpolate(float input) {
                    // Uses the in-out form of ElasticEase.
                    return ElasticEase.elasticInOut(input);
                }
            };
}
