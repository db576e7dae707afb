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

/**
 * Adds debug buttons when the overlay is enabled, and logs asset status lines when watch is
 * enabled.
 */
public class DebugScreen extends ScreenBase<DebugScreen> {
    static {
        ComponentHealth.allValid();
    }

    public Callback resetAction = new Callback() {
        @Override
        public void run() {
            Globals.showPendingInterstitial();
        }
    };

    public Callback watchAction = new Callback() {
        @Override
        public void run() {
            app.core.Globals.showAd(new RewardCallback() {
                @Override
                public void onResult(boolean result) {
                    // The reward result is logged in green whatever its value.
                    Features.logEvent("watch", result, Color.GREEN);
                }
            });
        }
    };

    public Callback saveAction = new Callback() {
        @Override
        public void run() {
            app.core.Globals.showBanner();
        }
    };

    public Callback loadAction = new Callback() {
        @Override
        public void run() {
            app.core.Globals.hideBanner();
        }
    };

    @Override
    public void onAttach() {
        // cursorLayer is replaced only when debug text is on, and is left as it was otherwise.
        if (Screen.registry.isDebugTextEnabled()) {
            GameState.cursorLayer = target.findByName("debugTextParent");
        }

        if (Screen.registry.isOverlayEnabled()) {
            // The four buttons share a width of 250 and are stacked 50 apart, from 50 to 200, each
            // hanging from its left and top edges.
            target.addNode(Features.lookupText("CriiP`obbk", 3), resetAction, this).getParentNode().setClipWidth(250).setScaleXY(0, 50).translate(0, 1);
            target.addNode(Features.lookupText("SfablObt^oa", 3), watchAction, this).getParentNode().setClipWidth(250).setScaleXY(0, 100).translate(0, 1);
            target.addNode(Features.lookupText("Pelt?^kkbo", 3), saveAction, this).getParentNode().setClipWidth(250).setScaleXY(0, 150).translate(0, 1);
            target.addNode(Features.lookupText("Efab?^kkbo", 3), loadAction, this).getParentNode().setClipWidth(250).setScaleXY(0, 200).translate(0, 1);
        }
    }

    @Override
    public void onHide() {
        // Debug key actions run on every call, before the status lines and whether or not those
        // lines are shown.
        DebugActions.updateDebugActions();
        if (Screen.registry.isWatchEnabled() && Features.isDebugMode()) {
            // All three lines go to the right side with the same empty string and true flag.
            DebugOverlay.logLine(Features.lookupText("@_llcp", 2), AssetStatus.music.toString(), AssetStatus.music.ToDebugColor(), DebugPosition.RIGHT, "", true);
            DebugOverlay.logLine(Features.lookupText("TgbcmPcu_pb", 2), AssetStatus.texture.toString(), AssetStatus.texture.ToDebugColor(), DebugPosition.RIGHT, "", true);
            DebugOverlay.logLine(Features.lookupText("Glrcpqrgrg_j", 2), AssetStatus.sound.toString(), AssetStatus.sound.ToDebugColor(), DebugPosition.RIGHT, "", true);
        }
    }
}
