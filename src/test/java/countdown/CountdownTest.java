/*
 * Moves and fades scene nodes through SceneTestSetup, which both tests share after one start in
 * setUp. Each frame advances 0.05 seconds, and the static GameTime.timeScale can pause the tweens.
 */
package countdown;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import actions.TimedAction;
import app.scene4.ActorBuilder;
import app.scene4.SceneTestSetup;
import game.util.GameTime;
import game.util.Vector2;

public class CountdownTest {
    @BeforeClass
    public static void setUp() {
        SceneTestSetup.start();
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) SceneTestSetup.frame(0.05f);
    }

    @Test
    public void aTweenMovesAndFadesItsNodeAsGameTimeAdvancesAndHoldsWhilePaused() {
        ActorBuilder box = SceneTestSetup.renderer.createChild("box");
        box.moveTo(new Vector2(100, 50), 1f);
        box.fadeTo(1, 0, 1f);

        // Ten frames of 0.05 s are half of each one-second tween: x is 50 of 100, y is 25 of 50,
        // and alpha is halfway from 1 to 0.
        frames(10);
        assertEquals(50, box.getX(), 0.01f);
        assertEquals(25, box.getY(), 0.01f);
        assertEquals(0.5f, box.getAlpha(), 0.01f);

        GameTime.timeScale = 0;
        // timeScale is static, so the finally block restores it even when an assertion fails;
        // otherwise later tests would run paused.
        try {
            frames(10);
            assertEquals(50, box.getX(), 0.01f);
            assertEquals(0.5f, box.getAlpha(), 0.01f);
        } finally {
            GameTime.timeScale = 1;
        }

        // Ten of the 22 frames ran paused, so game time totals 0.5 + 0.6 = 1.1 s, past the end.
        // The values sit at their targets and the finished actions are gone.
        frames(12);
        assertEquals(100, box.getX(), 0.01f);
        assertEquals(50, box.getY(), 0.01f);
        assertEquals(0f, box.getAlpha(), 0.01f);
        assertEquals(0, box.node.actions.items.size());
    }

    @Test
    public void aTimedActionOnRealTimeSchedulesOneStop() {
        ActorBuilder effect = SceneTestSetup.renderer.createChild("effect");
        effect.getOrAddComponent(TimedAction.class).useTimeScale().addCallbacks(1f);
        // addCallbacks(1f) must leave exactly one action on the node.
        assertEquals(1, effect.node.actions.items.size());
    }
}
