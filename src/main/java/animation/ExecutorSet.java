/*
 * Groups eight KeyframeExecutor instances in public fields, each turning a track value into one
 * property change on the player's node, first image or graphic. translateX, translateY and
 * translateZ multiply the value by player.speed before applying it. rotation, scaleX and scaleY
 * apply the value as given. pivotX and pivotY write the value into the green and blue channels of
 * the graphic's tint.
 */
package animation;

import anim.timeline.AnimationPlayer;
import app.game.GameGlobals;
import com.badlogic.gdx.graphics.Color;
import app.components.ComponentHealth;

public class ExecutorSet extends GameGlobals {

    static {
        ComponentHealth.allValid();
    }

    public KeyframeExecutor translateX =
            new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    // Scales the whole node; with value 1 and speed 2 the node scale becomes 2.
                    player.setNodeScale(value * player.speed);
                }
            },
            translateY =
            new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    // Sets node width; AnimationCurves binds most X tracks here, so a width of
                    // value times speed follows the curve.
                    player.getNode().setWidth(value * player.speed);
                }
            },
            translateZ =
            new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    // Sets node height from value times speed; AnimationCurves binds most Y tracks
                    // here.
                    player.getNode().setHeight(value * player.speed);
                }
            },
            rotation =
            new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    player.getNode().setRotationWrapped(value);
                }
            },
            scaleX =
            new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    // Writes the raw value, with no speed factor; the shake clip drives this.
                    player.getFirstImage().setScaleX(value);
                }
            },
            scaleY =
            new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    player.getFirstImage().setScaleY(value);
                }
            },
            pivotX = new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    // Builds a new Color each call, keeping red and blue from the current tint,
                    // putting the value in green and setting alpha to 1, so any earlier tint alpha
                    // is replaced.
                    player.getGraphic().setTint(new Color(
                            player.getGraphic().getTint().r,
                            value,
                            player.getGraphic().getTint().b,
                            1f
                    ));
                }
            },
            pivotY = new KeyframeExecutor() {
                @Override
                public void execute(AnimationPlayer player, float value) {
                    // As pivotX, but the value goes into blue while red and green are kept.
                    player.getGraphic().setTint(new Color(
                            player.getGraphic().getTint().r,
                            player.getGraphic().getTint().g,
                            value,
                            1f
                    ));
                }
            };

}
