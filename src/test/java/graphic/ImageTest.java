package graphic;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import app.scene4.SceneTestSetup;

/**
 * Where an image's node and widget sit after the calls that place it.
 */
public class ImageTest {
    @BeforeClass
    public static void setUp() {
        SceneTestSetup.start();
    }

    @Test
    public void alignCenterKeepsTheNodeWhereItIsAndAClippedImageStaysPutWhenTurned() {
        Image image = SceneTestSetup.renderer.node.addChildImage("picture", SceneTestSetup.region);
        image.target.setPosition(10, 20);
        image.alignCenter();
        assertEquals(10, image.target.getX(), 0);
        assertEquals(20, image.target.getY(), 0);

        // Its left half shown: the widget moves to that half, and stays there when turned.
        image.setClipRight(0.5f);
        float x = image.graphic.getX();
        assertEquals(-32, x, 0);
        image.setRotation(90);
        assertEquals(x, image.graphic.getX(), 0);
    }
}
