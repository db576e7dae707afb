/*
 * Shows a full-screen video overlay with Fail and Success buttons and reports the outcome to a
 * RewardCallback. show stores the callback, marks the video not ready, and swaps the scene root
 * for this overlay. Either button, or the close key treated as a failure, undoes that swap, queues
 * the readiness cooldown and then calls the callback. show must run before any listener fires,
 * because the listeners call the stored callback.
 */
package app.ads;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import app.ui3.Component;
import callback.BindingResult;
import game.util.RandomUtil;
import graphic.GraphicComponent;
import graphic.Image;
import graphic.TextLabel;
import app.loading.RewardCallback;

public class VideoRewardController extends Component<VideoRewardController> {

    public RewardCallback rewardCallback;

    static {
        ComponentHealth.allValid();
    }

    @Override
    public void onAttach() {
        // The backing sprite covers the whole screen. Each button is 250 by 120, placed 150 units
        // left or right of center and 100 below it.
        this.target.addSprite(GameState.defaultRegion).setClipSize(GameState.screenWidth, GameState.screenHeight);
        ((TextLabel) this.target.addText("Watching\nVideo...", Globals.defaultFont).setFontScale(2.0f).setNodeY(200.0f)).setTint(TextStyles.paleYellow);
        GraphicComponent failButton = (Image) this.target.addButton(GameState.defaultRegion, this.failListener).getFirstImage().alignCenter().setClipSize(250.0f, 120.0f).setNodeX(-150.0f).setNodeY(-100.0f);
        ((Image) failButton.setTint(TextStyles.gray75)).addTextNode("Fail", Globals.defaultFont).setFontScale(2.0f).setTint(TextStyles.pinkLight);
        ((Image) this.target.addButton(GameState.defaultRegion, this.successListener).getFirstImage().alignCenter().setClipSize(250.0f, 120.0f).setNodeX(150.0f).setNodeY(-100.0f).setTint(TextStyles.gray75)).addTextNode("Success", Globals.defaultFont).setFontScale(2.0f).setTint(TextStyles.greenPale);
    }

    public BindingResult failListener = new BindingResult(){
            
        @Override
        public void run() {
            GameState.sceneRoot.setActive(true);
            VideoRewardController.this.target.setActive(false);
            VideoRewardController.this.resetCooldown();
            // The callback runs last, after the overlay is hidden and the cooldown is queued.
            VideoRewardController.this.rewardCallback.onResult(false);
        }
    };

    public BindingResult successListener = new BindingResult(){
            
        @Override
        public void run() {
            GameState.sceneRoot.setActive(true);
            VideoRewardController.this.target.setActive(false);
            VideoRewardController.this.resetCooldown();
            VideoRewardController.this.rewardCallback.onResult(true);
        }
    };

    @Override
    public void onUpdate() {
        // Pressing the close key is reported as a failed view, never as a success.
        if (Features.isKeyJustPressed(TextStyles.defaultPainter.closeKey)) {
            this.failListener.run();
        }
    }

    public void show(RewardCallback callback) {
        // This stays false until the delayed action queued by resetCooldown runs after a listener
        // fires.
        Globals.rewardedVideoReady = false;
        this.rewardCallback = callback;
        GameState.sceneRoot.setActive(false);
        this.target.setActive(true);
    }

    // Sets Globals.rewardedVideoReady back to true after a random 1-2 second delay
    private final void resetCooldown() {
        GameState.progressManager.runAction(new BindingResult(){

            @Override
            public void run() {
                Globals.rewardedVideoReady = true;
            }
        }, RandomUtil.randomRange(1.0f, 2.0f));
    }
}
