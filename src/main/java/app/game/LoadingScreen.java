/*
 * Shows loading progress. onEnter builds a background stretched to the screen and a parent, scaled
 * by Globals.screenRatioFactor, that holds a bar, a fill image starting fully transparent and a
 * half-scale label; it then starts a pulse animation. Each onProgress report sets the fill's
 * opacity and the label's text, and onExit restarts the animation. In a debug build, a text node
 * also names the current screen ratio.
 */
package app.game;

import anim.timeline.AnimationPlayer;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import graphic.Image;
import graphic.TextLabel;
import app.zalrirex.AbstractLoadingScreen;
import app.scene4.ActorBuilder;
import app.ui.AppConfig;

public class LoadingScreen extends AbstractLoadingScreen {
    public Image progressBar;
    public TextLabel progressLabel;
    public AnimationPlayer loadingAnimation;

    @Override
    public void onEnter() {
        this.target.getNode().createChildImage(Globals.getSaveDirFile("bg_light.png")).setClipSize(GameState.screenWidth, GameState.screenHeight);
        // Scaling the parent scales the bar, fill and label built under it together; the
        // animation's playback speed uses the same factor.
        ActorBuilder loadingParent = this.target.createChild("loadingParent").setScale(Globals.screenRatioFactor);
        loadingParent.getNode().createChildImage(Globals.getSaveDirFile("loading_bar.png"));
        // The fill stays invisible until the first onProgress call sets its opacity.
        this.progressBar = loadingParent.getNode().createChildImage(Globals.getSaveDirFile("loading_bar2.png")).setOpacity(0.0f);
        this.progressLabel = loadingParent.addTextChild().setFontScale(0.5f);
        this.loadingAnimation = loadingParent.getOrAddComponent(AnimationPlayer.class).setClip(TextStyles.animationCurves.pulse).setPlaybackSpeed(Globals.screenRatioFactor).play();
        if (Features.isDebugBuild()) {
            String screenRatio;
            switch (AppConfig.registry.getScreenRatio()) {
                case _1_ratio__1_333___screen__1024x768___ipad:
                    screenRatio = "ratio 1.3\nipad";
                    break;
                case _5_ratio__1_777___screen__1280x720___normal:
                    screenRatio = "ratio 1.777\ndefault";
                    break;
                case _8_ratio__2_058___screen__2223x1080__vsmart_live4:
                    screenRatio = "ratio 2.058\nvsmart_live4";
                    break;
                // Ratios without a case here show the name of their enum constant.
                default:
                    screenRatio = AppConfig.registry.getScreenRatio().toString();
                    break;
            }
            ((TextLabel) this.target.addTextNodeNamed(screenRatio).setTint(TextStyles.black).setNodePosition(0.0f, -300.0f)).setTint(TextStyles.red);
        }
    }

    @Override
    public void onExit() {
        this.loadingAnimation.restart();
    }

    @Override
    public void onProgress(float progress, int percent) {
        // progress drives the bar's opacity and percent drives the label. For example, percent =
        // 40 shows "40%".
        this.progressBar.setOpacity(progress);
        this.progressLabel.setText(percent + "%");
    }

    static {
        ComponentHealth.allValid();
    }
}
