/*
 * Starts the game at the menu, swaps the menu track's player for a wrapper that records its state,
 * then drives the volume through the global setter. After two frames each time, it checks what the
 * wrapper recorded.
 */
package app.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.audio.Music;
import app.core.GameState;
import app.core.Globals;
import app.music.MusicTrack;

/**
 * The menu's music: its track is found and playing at the music volume; the music slider's setter at
 * zero stops it. The platform's audio is silent here, so the track's player is watched.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuMusicTest {

    @Test
    public void theMenuMusicPlaysAndStopsAtVolumeZero() {
        MenuStart.startAtTheMenu();
        MusicTrack track = GameState.musicManager.currentTrack;
        assertNotNull(track);
        assertSame(GameState.musicManager.tracks.get("funny-episode"), track);

        // The original player is kept so the wrapper can forward every call to it; only the
        // playing flag and the last volume are recorded.
        Music silent = track.player;
        // One-element arrays let the anonymous class write values the test reads afterwards; -1
        // marks a volume never set.
        boolean[] playing = {false};
        float[] volume = {-1};
        track.player = new Music() {
            public boolean isPlaying() { return playing[0]; }
            public void setVolume(float value) { volume[0] = value; silent.setVolume(value); }
            public void play() { playing[0] = true; silent.play(); }
            public void stop() { playing[0] = false; silent.stop(); }
            public void setLooping(boolean looping) { silent.setLooping(looping); }
            public void dispose() { silent.dispose(); }
        };
        // Two frames give the game time to apply the setting to the current track before the
        // recorded state is read.
        Globals.sfxVolumeSetter.accept(0.5F);
        MenuStart.frames(2);
        assertTrue(playing[0]);
        assertEquals(0.5F, volume[0], 0);

        // Zero must stop the track rather than only mute it: the playing flag goes false only
        // through the wrapper's stop.
        Globals.sfxVolumeSetter.accept(0F);
        MenuStart.frames(2);
        assertFalse(playing[0]);
    }
}
