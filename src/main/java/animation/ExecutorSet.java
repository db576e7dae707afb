package animation;

import anim.timeline.AnimationPlayer;
import app.game.GameGlobals;
import app.graphics.Color;
import app.components.ComponentHealth;

/**
 * Holds one executor per animated property. These are instance fields, so each ExecutorSet builds
 * its own.
 */
public class ExecutorSet extends GameGlobals {

    static {
        ComponentHealth.allValid();
    }

    public KeyframeExecutor translateX =
            new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    // Translations are multiplied by player.speed; rotation and scale write the
                    // value unchanged.
                    player.setTranslateX(value * player.speed);
                }
            },
            translateY =
            new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    player.setTranslateY(value * player.speed);
                }
            },
            translateZ =
            new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    player.setTranslateZ(value * player.speed);
                }
            },
            rotation =
            new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    player.setRotation(value);
                }
            },
            scaleX =
            new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    player.getScaleTarget().setScaleX(value);
                }
            },
            scaleY =
            new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    player.getScaleTarget().setScaleY(value);
                }
            },
            pivotX = new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    // Writes the value into the green channel, keeps red and blue, and forces
                    // alpha to 1. It replaces the target's color with a new Color object.
                    player.getColorTarget().setColor(new Color(
                            player.getColorTarget().getColor().r,
                            value,
                            player.getColorTarget().getColor().b,
                            1f
                    ));
                }
            },
            pivotY = new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    // Same pattern for the blue channel; any earlier alpha is overwritten with 1.
                    player.getColorTarget().setColor(new Color(
                            player.getColorTarget().getColor().r,
                            player.getColorTarget().getColor().g,
                            value,
                            1f
                    ));
                }
            };

}
