/*
 * Derives layout widths and a scale factor from the current screen's ratio, orientation, notch and
 * tallness as reported by Screen.registry. getWidth builds a width from the reference width and
 * device ratio, getUsableWidth subtracts minPadding, and getScale and scaleValue turn these widths
 * into multipliers.
 */
package app.screen2;

import app.components.ComponentHealth;
import app.game.GameBootstrap;
import ui.Screen;

public abstract class ScreenUtils {

    public static int minPadding;

    static {
        ComponentHealth.allValid();
        minPadding = 400;
    }

    public static float getScale() {
        // Only landscape screens without a notch leave the width-over-reference formula: tall ones
        // compare the base width with the usable width, and the others invert it.
        if (Screen.registry.isLandscape() && Screen.registry.hasNotch()) {
            return getWidth() / (float) (getReferenceWidth());
        } else if (Screen.registry.isTall()) {
            if (Screen.registry.isLandscape()) {
                return getBaseWidth() / (float) (getUsableWidth());
            } else {
                return getWidth() / (float) (getReferenceWidth());
            }
        } else {
            if (Screen.registry.isLandscape()) {
                return getReferenceWidth() / (float) (getWidth());
            } else {
                return getWidth() / (float) (getReferenceWidth());
            }
        }
    }

    public static int getWidth() {
        float w;
        // A new GameBootstrap is built on each call to ask whether the device is a tablet.
        if (new GameBootstrap().isTablet()) {
            if (!Screen.registry.hasNotch()) {
                if (Screen.registry.isTall()) {
                    w = (getReferenceWidth() / getDeviceRatio()) + minPadding;
                } else {
                    w = getReferenceWidth() / getDeviceRatio();
                }
            } else {
                w = (getReferenceWidth() * getDeviceRatio());
            }
        } else {
            // For example, 1000 × 1.777777 = 1777.777 is truncated by the int cast to 1777.
            // Tablets without a notch divide instead, giving 750 for the 1.33333 ratio, or 1150
            // when tall.
            w = (getReferenceWidth() * getDeviceRatio());
        }
        return (int) w;
    }

    public static float scaleValue(float x) {
        // With a width of 1777 and a usable width of 1377, scaleValue(1377) returns 1777.
        return (x / getUsableWidth()) * getWidth();
    }

    public static final float getDeviceRatio() {
        return Screen.registry.getScreenRatio().ratio();
    }

    public static int getUsableWidth() {
        return getWidth() - minPadding;
    }

    public static int getBaseWidth() {
        return getReferenceWidth();
    }

    public static int getReferenceWidth() {
        if (Screen.registry.getScreenRatio() == ScreenRatio._1024_500_wallpaper) {
            return 900;
        }
        return 1000;
    }
}
