package app.music;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.asset.GameAssetManager;
import app.audio.Music;
import app.core.GameState;
import app.core.Globals;
import app.game.GameGlobals;
import com.zalteTor.Launchers.AndroidLauncher;

/**
 * The background music is played by name (each its own) once the game has started, and paused with
 * the app; the sfx-prefix folder's audio loads as music streams.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicManagerTest {
    /** A loaded music stream that only keeps whether it plays. */
    static class Track implements Music {
        boolean playing;

        @Override public boolean isPlaying() { return playing; }
        @Override public void setVolume(float volume) { }
        @Override public void play() { playing = true; }
        @Override public void stop() { playing = false; }
        @Override public void setLooping(boolean isLooping) { }
        @Override public void dispose() { }
    }

    @Test
    public void playsTheMusicByNameAndPausesIt() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        Track track = new Track();
        Track other = new Track();
        GameAssetManager.musicEntries.putNew("funny-episode", track);
        GameAssetManager.musicEntries.putNew("other-episode", other);
        for (int i = 0; i < 3000 && (GameGlobals.menuScreen == null || GameState.screenManager.getActiveScreen() != GameGlobals.menuScreen); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(track.playing);
        assertFalse(other.playing);
        Globals.pauseMusic();
        assertFalse(track.playing);

        // The sfx-prefix folder's audio loads as music streams.
        GameAssetManager.instance.musicStreamListener.onFile(Globals.getInternalFile("unique/4m/funny-episode.mp3"));
        GameAssetManager.assetManager.finishLoading();
        GameAssetManager.flushCallbacks();
        assertNotNull(GameAssetManager.musicStreams.get("funny-episode"));
    }
}
