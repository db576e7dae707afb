/*
 * Starts the shared headless scene once for the class, then builds a LoadingScene holding an
 * image, a label and a text button. It taps on the stage to check that the button's action fires
 * only while its screen is enabled. tap() sends a touch down and a touch up, each followed by a
 * frame. The last test builds a parentless node by hand and checks what its child reports.
 */
package app.scene4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.GameState;
import app.motion.Button;
import app.scene2.LoadingScene;
import graphic.Image;
import graphic.TextLabel;

public class RootNodeTest {
    @BeforeClass
    public static void setUp() {
        SceneTestSetup.start();
    }

    /**
     * 1280 is the stage height SceneTestSetup sets, so y here counts up from the bottom, and a
     * frame runs after each touch so the stage acts on it.
     */
    static void tap(float x, float y) {
        // Screen coordinates: y grows downwards.
        GameState.stageManager.stage.touchDown((int) x, (int) (1280 - y), 0, 0);
        SceneTestSetup.frame(1 / 60f);
        GameState.stageManager.stage.touchUp((int) x, (int) (1280 - y), 0, 0);
        SceneTestSetup.frame(1 / 60f);
    }

    @Test
    public void aTapRunsTheButtonActionOnlyWhileItsScreenIsEnabled() {
        LoadingScene screen = SceneTestSetup.renderer.createScreen("ComingSoon", LoadingScene.class);
        Image image = screen.target.node.addChildImage("picture", SceneTestSetup.region);
        TextLabel label = screen.target.addText("Hello", SceneTestSetup.font);
        int[] clicks = {0};
        Button button = screen.target.addChildTextButton("ok", "OK", SceneTestSetup.font, () -> clicks[0]++, screen);
        // The root sits at (360, 640), so the button's offset of -300 puts it at stage point (360,
        // 340), where the taps aim.
        button.target.setPosition(0, -300);
        SceneTestSetup.frame(1 / 60f);

        // The widgets hang in the tree under the root, which sits at the screen centre on the stage.
        assertTrue(image.graphic.isDescendantOf(SceneTestSetup.renderer.node));
        assertTrue(label.graphic.isDescendantOf(screen.target.node));
        assertTrue(SceneTestSetup.renderer.node.getStage() == GameState.stageManager.stage);

        // The screen has not been enabled yet, so this tap leaves the count at 0.
        tap(360, 340);
        assertEquals(0, clicks[0]);

        screen.enable();
        tap(360, 340);
        assertEquals(1, clicks[0]);
        // (100, 100) lies away from the button, so the count stays at 1.
        tap(100, 100);
        assertEquals(1, clicks[0]);

        screen.disable();
        tap(360, 340);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void aNodeWithoutAParentIsTheTopOfItsHierarchy() {
        // The builder and its node are linked both ways by hand, and the node has no parent.
        ActorBuilder top = new ActorBuilder();
        top.node = new GameObject("top");
        top.node.handle = top;
        assertTrue(top.createChild("child").isFocused());
    }
}
