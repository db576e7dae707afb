/*
 * A debug screen that, when the screen registry allows, adds a parent node for debug text and four
 * buttons. The buttons call the interstitial, rewarded, show-banner and hide-banner entry points
 * in Globals. Each update runs the shared debug key actions. In watch mode it also writes the
 * banner, rewarded and interstitial states to the right side of the overlay, coloured by each
 * state.
 */
package app.debug;

import app.asset2.AssetStatus;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.debug2.DebugOverlay;
import app.debug2.DebugPosition;
import com.badlogic.gdx.graphics.Color;
import app.loading.RewardCallback;
import app.screen.ScreenBase;
import ui.Screen;
import callback.Callback;

public class DebugScreen extends ScreenBase<DebugScreen> {
    static {
        ComponentHealth.allValid();
    }

    /**
     * Each of the four callbacks below is passed to its button in onAttach, together with this
     * screen.
     */
    public Callback fullScreenAdAction = new Callback() {
        @Override
        public void run() {
            Globals.showPendingInterstitial();
        }
    };

    public Callback rewardedAdAction = new Callback() {
        @Override
        public void run() {
            // The reward result is only logged as a green "watch" event, and nothing else reacts
            // to it here.
            app.core.Globals.showAd(new RewardCallback() {
                @Override
                public void onResult(boolean result) {
                    Features.logEvent("watch", result, Color.GREEN);
                }
            });
        }
    };

    public Callback showBannerAction = new Callback() {
        @Override
        public void run() {
            app.core.Globals.showBanner();
        }
    };

    public Callback hideBannerAction = new Callback() {
        @Override
        public void run() {
            app.core.Globals.hideBanner();
        }
    };

    @Override
    public void onAttach() {
        if (Screen.registry.isDebugTextEnabled()) {
            // GameState.cursorLayer is replaced only when debug text is enabled, and is otherwise
            // left as it was.
            GameState.cursorLayer = target.createChild("debugTextParent");
        }

        if (Screen.registry.isOverlayEnabled()) {
            // The four buttons share a width of 250 and are stacked 50 apart, from 50 to 200, each
            // hanging from its left and top edges.
            target.addButton(Features.lookupText("CriiP`obbk", 3), fullScreenAdAction, this).getFirstImage().setClipWidth(250).setLeftTop(0, 50).translate(0, 1);
            target.addButton(Features.lookupText("SfablObt^oa", 3), rewardedAdAction, this).getFirstImage().setClipWidth(250).setLeftTop(0, 100).translate(0, 1);
            target.addButton(Features.lookupText("Pelt?^kkbo", 3), showBannerAction, this).getFirstImage().setClipWidth(250).setLeftTop(0, 150).translate(0, 1);
            target.addButton(Features.lookupText("Efab?^kkbo", 3), hideBannerAction, this).getFirstImage().setClipWidth(250).setLeftTop(0, 200).translate(0, 1);
        }
    }

    @Override
    public void onUpdate() {
        // Runs whatever the registry flags say, because updateDebugActions does its own
        // debug-build check.
        DebugActions.updateDebugActions();
        if (Screen.registry.isWatchEnabled() && Features.isDebugMode()) {
            // Each line shows the state's toString with the colour from toDebugColor, aligned
            // right, with an empty suffix.
            DebugOverlay.logLine(Features.lookupText("@_llcp", 2), AssetStatus.bannerState.toString(), AssetStatus.bannerState.toDebugColor(), DebugPosition.RIGHT, "", true);
            DebugOverlay.logLine(Features.lookupText("TgbcmPcu_pb", 2), AssetStatus.rewardedState.toString(), AssetStatus.rewardedState.toDebugColor(), DebugPosition.RIGHT, "", true);
            DebugOverlay.logLine(Features.lookupText("Glrcpqrgrg_j", 2), AssetStatus.interstitialState.toString(), AssetStatus.interstitialState.toDebugColor(), DebugPosition.RIGHT, "", true);
        }
    }
}
