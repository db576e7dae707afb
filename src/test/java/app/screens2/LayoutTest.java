package app.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;

import app.core.GameState;
import app.game.GameGlobals;
import app.puzzle.GameController;
import app.scene4.ActorBuilder;
import app.stage.Stage;
import board.Cell;

/**
 * Where the screens' layout calls put their parts: tutorial, board, item bar and shop.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutTest {

    private static Vector2 onStage(ActorBuilder node) {
        return node.node.localToStageCoordinates(new Vector2());
    }

    private static boolean inside(Vector2 at) {
        return at.x >= 0 && at.x <= GameState.screenWidth && at.y >= 0 && at.y <= GameState.screenHeight;
    }

    @Test
    public void tutorialPanelHoldsItsPicturesAndItsOkOpensABoardWithItsBarsAndShop() {
        MenuStart.startAtTheMenu();
        MenuStart.tap(GameGlobals.menuScreen, "new_play_button");
        MenuStart.frames(60);
        // The panel stays at the centre; each picture is a node of its own, its shadow 8 right and 8 down.
        ActorBuilder panel = MenuStart.find(GameGlobals.tutorialScreen.target, "blueFrame");
        assertEquals(GameState.screenWidth / 2, onStage(panel).x, 1);
        assertEquals(GameState.screenHeight / 2, onStage(panel).y, 1);
        int pictures = 0;
        for (int i = 0; i < panel.countChildren(); i++) {
            if ("purple500x500".equals(panel.childAt(i).getName())) {
                pictures++;
                assertEquals(0.66f, panel.childAt(i).getScaleX(), 0.001f);
                assertEquals(8, MenuStart.find(panel.childAt(i), "tutorial (" + pictures + ")").getX(), 0);
                assertEquals(-8, MenuStart.find(panel.childAt(i), "tutorial (" + pictures + ")").getY(), 0);
            }
        }
        assertEquals(4, pictures);
        assertTrue(inside(onStage(MenuStart.find(GameGlobals.tutorialScreen.target, "shopPieceButton"))));

        MenuStart.tap(GameGlobals.tutorialScreen, "shopPieceButton");
        for (int frame = 0; frame < 600 && !Stage.get(GameController.class).running; frame++) {
            MenuStart.frames(1);
        }
        MenuStart.frames(150);
        // Every tile has scaled in, opaque and inside the stage.
        float lowest = GameState.screenHeight, highest = 0;
        for (var row : GameGlobals.playBoard.cells) {
            for (Cell cell : row) {
                if (cell.hasTile()) {
                    assertEquals(1, cell.getNode().getColor().a, 0);
                    assertTrue(cell.getNode().getScaleX() > 0.5f);
                    Vector2 at = onStage(cell.target);
                    assertTrue(inside(at));
                    lowest = Math.min(lowest, at.y);
                    highest = Math.max(highest, at.y);
                }
            }
        }
        ActorBuilder play = GameGlobals.playScreen.target;
        assertTrue(onStage(MenuStart.find(play, "playScreen_topBar_bg")).y > highest);
        // The bar is lowered below the banner at the top; its pause button lies inside the stage.
        assertEquals(GameState.screenHeight - 200, onStage(MenuStart.find(play, "playScreen_topBar_bg")).y, 1);
        assertTrue(inside(onStage(MenuStart.find(play, "topBar_pauseButton"))));
        // The item bar keeps scale 1 and its five power-ups and back button sit below the tiles.
        ActorBuilder itemBar = MenuStart.find(play, "itemBarParent");
        assertEquals(1, itemBar.getScaleX(), 0);
        assertEquals(6, itemBar.countChildren());
        // A slot keeps its 0.9 scale: the 0.4 of its blue image sizes the image alone.
        assertEquals(0.9f, itemBar.childAt(0).getScaleX(), 0.001f);
        assertEquals(0.4f * 250, itemBar.childAt(0).getFirstImage().graphic.getWidth(), 0.5f);
        for (int i = 0; i < itemBar.countChildren(); i++) {
            Vector2 at = onStage(itemBar.childAt(i));
            assertTrue(at.y > 0 && at.y < lowest);
        }
        // The level title's animals are opaque, at their scale.
        ActorBuilder frog = MenuStart.find(GameGlobals.playBoard.target, "finishFrog");
        assertEquals(1, frog.getNode().getColor().a, 0);
        assertEquals(0.4f, frog.getScaleX(), 0);

        // A power-up at zero opens the shop, whose frame lies on the stage.
        GameGlobals.playScreen.paintButton.press(0, true);
        GameGlobals.playScreen.paintButton.click();
        GameGlobals.playScreen.paintButton.release();
        MenuStart.frames(60);
        assertTrue(GameGlobals.shopScreen.enabled);
        assertTrue(inside(onStage(MenuStart.find(GameGlobals.shopScreen.target, "shopFrame"))));
    }
}
