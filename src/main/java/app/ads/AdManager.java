/*
 * Owns the ad visuals on a separate root node: a banner image at the screen bottom, plus
 * full-screen and rewarded-video controllers that are created on first use. Constructing it
 * registers it as GameState.adManager. Each banner method builds the banner first if it does not
 * exist yet, so any of them can be called first.
 */
package app.ads;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import com.badlogic.gdx.graphics.Color;
import app.loading.RewardCallback;
import app.scene4.ActorBuilder;
import graphic.Image;
import ui.Screen;

public class AdManager extends ActorBuilder {

    public static Image bannerAd;
    public FullScreenController fullScreenController;
    public VideoRewardController videoRewardController;

    static {
        ComponentHealth.allValid();
    }

    public AdManager() {
        // Ad visuals get their own root node, whose handle points back to this builder.
        node = new ExtraRootScreen();
        node.handle = this;
        GameState.adManager = this;
    }

    public void createBanner() {
        (bannerAd = this.addSprite(GameState.defaultRegion).setTint(new Color(0.98F, 0.98F, 0.98F, 1.0F)).setClipSize(GameState.screenWidth, Features.bannerHeight()).setBottom(0.0F).alignBottom())
                .addTextNode("Banner Ad", Globals.defaultFont).setTint(TextStyles.skyPale).setFontScale(1.5F);
        // When ads or banners are disallowed, the banner is still built but made fully
        // transparent, so the show, hide and close calls still have an object to act on.
        if (!Screen.registry.adsAllowed() || !Screen.registry.bannerAllowed()) {
            bannerAd.setAlpha(0.0F);
        }
    }

    public void showFullScreen() {
        if (fullScreenController == null) {
            // Built on the first call and reused after that; later calls only show the same child
            // again.
            fullScreenController = this.addNamedChildWithComponent("FullScreenController", FullScreenController.class);
        }

        fullScreenController.showOverlay();
    }

    public void showVideoReward(RewardCallback callback) {
        if (videoRewardController == null) {
            videoRewardController = this.addNamedChildWithComponent("videoRewardController", VideoRewardController.class);
        }

        videoRewardController.show(callback);
    }

    public void hideBanner() {
        if (bannerAd == null) {
            this.createBanner();
        }

        // hideBanner and showBanner toggle the node's active flag, while closeBanner fades the
        // tint alpha. These are independent, so a faded banner that is shown again stays
        // transparent.
        bannerAd.target.setActive(false);
    }

    public void closeBanner() {
        if (bannerAd == null) {
            this.createBanner();
        }

        // Fades from the current alpha, so a banner already at 0.0 stays at 0.0.
        bannerAd.animate(bannerAd.getTint().a, 0.0F, game.play.Screen.fadeDuration);
    }

    public void showBanner() {
        if (bannerAd == null) {
            this.createBanner();
        }

        bannerAd.target.setActive(true);
    }

}
