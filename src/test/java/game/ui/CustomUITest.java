/*
 * Builds the Custom tab on a scene node, backed by a real preferences file named CustomUITest. The
 * After method deletes that file, so each run starts empty. The test presses the first row's
 * button and the fourth cell-type button, and a fresh DebugConfig must read both values back with
 * parseValue.
 */
package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;

import app.asset.PreferenceStore;
import app.core.Globals;
import app.game.GameSettings;
import app.scene4.ActorBuilder;
import app.scene4.SceneTestSetup;

/**
 * The desktop UI's Custom tab as ModeSelectScreen attaches it: a row for each debug setting, and a
 * tapped value is saved.
 */
public class CustomUITest {

    @After
    public void deleteTheSaveFile() {
        Gdx.files.external(".prefs/CustomUITest").delete();
    }

    @Test
    public void theCustomTabShowsTheDebugSettingsAndSavesATappedValue() {
        SceneTestSetup.start();
        PreferenceStore.prefs = Gdx.app.getPreferences("CustomUITest");
        Globals.defaultFont = SceneTestSetup.font;
        Globals.debugConfig = new DebugConfig();
        ActorBuilder tab = SceneTestSetup.renderer.node.addChild("CustomUI");
        tab.node.addComponent(CustomUI.class);

        assertEquals("maxCandy", tab.childAt(0).getName());
        ActorBuilder cellTypes = tab.childAt(1);
        // The second row holds one child for each DebugCellType constant.
        assertEquals(GameSettings.DebugCellType.values().length, cellTypes.countChildren());
        assertEquals("explodeFull", tab.childAt(2).getName());

        tab.childAt(0).getNode().getButton().action.run();
        // The fourth cell-type button is nocell, the value read back below.
        cellTypes.childAt(3).getNode().getButton().action.run();
        DebugConfig saved = new DebugConfig();
        saved.parseValue();
        assertTrue(saved.value.maxCandy.value);
        assertEquals(GameSettings.DebugCellType.nocell, saved.value.debugCellType.value);
    }
}
