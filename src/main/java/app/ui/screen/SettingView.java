/*
 * Bundles UI callbacks for the settings screen: refreshAction reopens it, menuAction and
 * onRetryClick both forward to GameGlobals.menuView.menuAction, and vibrateAction toggles
 * vibration and then redraws the vibrate button. valueListener reads an Image's x position and
 * width and turns the position into a 0..1 value using the static remap.
 */
package app.ui.screen;

import app.core.Features;
import app.core.Globals;
import app.game.GameGlobals;
import app.screens2.SettingsScreen;
import callback.Action1;
import callback.BindingResult;
import callback.Binder1;
import game.play.PlayModule;
import graphic.Image;
import runtime.Bootstrap;

public class SettingView extends PlayModule<SettingView, SettingsScreen> {
    public BindingResult refreshAction = new BindingResult() {
        @Override
        public void run() {
            GameGlobals.settingScreen.openScreen();
        }
    };

    public BindingResult menuAction = new BindingResult() {
        @Override
        public void run() {
            GameGlobals.menuView.menuAction.run();
        }
    };

    public BindingResult vibrateAction = new BindingResult() {
        @Override
        public void run() {
            Globals.toggleVibration();
            // Runs after the toggle so the button is redrawn from the new vibration state.
            GameGlobals.settingScreen.refreshVibrateButton();
        }
    };

    public BindingResult onRetryClick = new BindingResult() {
        @Override
        public void run() {
            // Runs the same action as menuAction, so changing menuAction changes retry too.
            menuAction.run();
        }
    };

    /**
     * Raw Action1: the Object overload casts to Image, so any other argument throws
     * ClassCastException, and defer wraps this listener with its argument through Binder1.bind.
     */
    public Action1<Image> valueListener = new Action1() {
        // Maps the image's x position onto 0..1 within its scale, leaving 20 units at each end
        public void accept(Image image) {
            Features.consume(image.position);

            Features.consumeFloat(image.getWidgetWidth());

            // Example: a width of 200 gives an input range of -80..80, so x = 0 maps to 0.5 and x
            // = -80 maps to 0; nothing clamps the result, so x = 100 yields 1.125.
            float remapped = remap(0.0f, 1.0f, image.position.x,
                -image.getWidgetWidth() / 2.0f + 20.0f,
                image.getWidgetWidth() / 2.0f - 20.0f);

            Features.consumeFloat(remapped);
        }

        @Override
        public void accept(Object argument) {
            accept((Image) argument);
        }

        @Override
        public BindingResult defer(Object argument) {
            return Binder1.bind(this, argument);
        }
    };

    static {
        // Runs once at class initialization, before the first SettingView is constructed.
        Bootstrap.ensureInitialized();
    }

    // Maps value from [inputLower, inputUpper] onto [outputLower, outputUpper]
    public static float remap(float outputLower, float outputUpper, float value, float inputLower, float inputUpper) {
        float outputDelta = value - inputLower;
        float inputRange = inputUpper - inputLower;
        // The fraction of the way value lies through the input range; for value 30 in 10..50 this
        // is (30 - 10) / 40 = 0.5.
        float scaledValue = outputDelta / inputRange;

        Features.consumeFloat(scaledValue);

        float result = outputLower + scaledValue * (outputUpper - outputLower);

        return result;
    }
}
