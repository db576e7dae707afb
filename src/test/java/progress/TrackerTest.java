/*
 * Starts a headless libGDX application whose preferences go to a fresh folder, then checks that
 * the game's services save and reload settings and progress. Each test calls startServices, which
 * builds the preference store and the global services and parses both trackers, as the game does
 * on launch; a second call in the same test acts as a restart. Both tests share the one
 * application and folder, which are removed after the last test.
 */
package progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.asset.PreferenceStore;
import app.core.Globals;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TrackerTest {
    static HeadlessApplication app;
    /**
     * System.nanoTime makes the folder name differ on every run, so no preferences saved by an
     * earlier run are read back.
     */
    static String prefsDir = ".prefs-h4test-" + System.nanoTime() + "/";

    @BeforeClass
    public static void startApp() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = prefsDir;
        app = new HeadlessApplication(new ApplicationAdapter() {}, config);
    }

    @AfterClass
    public static void stopApp() {
        app.exit();
        // Gdx.files.external resolves this relative path the way the headless backend resolves
        // preferencesDirectory by default, so the folder it deletes is the one the preferences
        // were written to.
        Gdx.files.external(prefsDir).deleteDirectory();
    }

    /** The services part of MainGame.create. */
    static void startServices() {
        new PreferenceStore();
        Globals.initServices();
        Globals.progressTracker.parseValue();
        Globals.configTracker.parseValue();
    }

    @Test
    public void settingsAndProgressSurviveARestart() {
        startServices();
        // The test expects the volume setter and the vibration toggle to keep the config across
        // the restart without a save call, while progress is saved explicitly with saveValue.
        Globals.musicVolumeSetter.accept(0.25f);
        Globals.toggleVibration();
        Globals.progressTracker.value.coins.setValue(321);
        Globals.progressTracker.value.searchCount.add(2);
        Globals.progressTracker.saveValue();

        startServices();

        assertEquals(0.25f, Globals.configTracker.value.musicVolume, 0);
        assertFalse(Globals.configTracker.value.vibrationEnabled);
        assertEquals(321, (int) Globals.progressTracker.value.coins.getValue());
        // 5 is the fresh search count of 3, which the next test expects after a reset, plus the 2
        // added before the restart.
        assertEquals(5, (int) Globals.progressTracker.value.searchCount.getValue());
    }

    @Test
    public void malformedSavedTextGivesFreshDefaults() {
        startServices();
        // Truncated JSON under the Progress key; the test expects parseValue to fall back to fresh
        // defaults instead of throwing.
        PreferenceStore.put("Progress", "{tries: [1,");
        Globals.progressTracker.parseValue();
        assertEquals(0, (int) Globals.progressTracker.value.coins.getValue());
        assertEquals(3, (int) Globals.progressTracker.value.searchCount.getValue());
    }
}
