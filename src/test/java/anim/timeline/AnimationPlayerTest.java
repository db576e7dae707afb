/*
 * Drives an AnimationPlayer on a test scene node through simulated frames. It checks the scale at
 * the start, a quarter of the way through a one-second clip with two keyframes, and after the clip
 * ends.
 */
package anim.timeline;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import animation.KeyframeTrack;
import app.core.TextStyles;
import app.geom.CurveKeyframe;
import app.scene4.ActorBuilder;
import app.scene4.SceneTestSetup;
import scene.AnimationClip;

public class AnimationPlayerTest {
    /**
     * The test scene is started once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void setUp() {
        SceneTestSetup.start();
    }

    @Test
    public void aKeyframeClipSetsItsValueAtEachKeyframeAndBlendsBetweenThem() {
        ActorBuilder node = SceneTestSetup.renderer.createChild("animated");
        KeyframeTrack scale = new KeyframeTrack(new CurveKeyframe(0, 1, 0, 0), new CurveKeyframe(1, 2, 0, 0))
            .setExecutor(TextStyles.defaultExecutors.translateX);
        AnimationPlayer player = node.getOrAddComponent(AnimationPlayer.class).start(new AnimationClip(1, scale));
        // Before any frame, the scale already equals the first keyframe's value.
        assertEquals(1f, node.getScaleX(), 0.001f);

        for (int i = 0; i < 5; i++) SceneTestSetup.frame(0.05f);
        // A quarter of the way: the Hermite blend with flat tangents gives 3t^2 - 2t^3 = 0.15625.
        assertEquals(1.15625f, node.getScaleX(), 0.001f);
        assertEquals(1.15625f, node.getScaleY(), 0.001f);

        // Twenty more frames bring the total to 1.25 seconds, past the clip's end at 1, so the
        // scale holds the last keyframe and playing is false.
        for (int i = 0; i < 20; i++) SceneTestSetup.frame(0.05f);
        assertEquals(2f, node.getScaleX(), 0.001f);
        assertEquals(false, player.playing);
    }
}
