/*
 * Holds one MusicTrack child component per loaded music entry and tracks at most one of them as
 * the current track. onAttach builds the tracks map from GameAssetManager.musicEntries, and
 * playTrack switches the current track by name. update calls updatePlayback, which resumes or
 * pauses the current track depending on whether Globals.configTracker.value.sfxVolume is zero.
 */
package app.music;

import app.asset.GameAssetManager;
import app.audio.Music;
import app.collections.IterableMap;
import app.components.ComponentHealth;
import core.Debug;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import app.settings.Config;
import ui.Screen;
import app.ui3.Component;

public class MusicManager extends Component<MusicManager> {
    public IterableMap<String, MusicTrack> tracks = new IterableMap<>();

    public MusicTrack currentTrack;

    static {
        ComponentHealth.allValid();
    }


    @Override
    public void onAttach() {

        // Registers this manager as the shared GameState.musicManager every time it attaches.
        GameState.musicManager = this;

        GameAssetManager.musicEntries.forEachEntry(new IterableMap.Visitor<String, Music>() {
            @Override
            public void visit(String key, Music value) {
                // Each entry becomes a child named by its key, wired to its Music through
                // setPlayer and stored under that same key, so getTrack and playTrack find tracks
                // by asset name.
                getTracks(MusicManager.this).putNew(key, addNamedChildWithComponent(key, MusicTrack.class).setPlayer(value));
            }
        });
        Screen.registry.refresh();
    }

    public void updatePlayback() {
        // The comparison is exact, so any non-zero volume resumes playback and only 0.0F pauses
        // it.
        if (Globals.configTracker.value.sfxVolume != 0.0F) {
            resumeCurrent();
        } else {
            pauseCurrent();
        }
    }

    public MusicTrack getTrack(String name) {
        MusicTrack track = tracks.get(name);
        if (track != null) {
            return track;
        }
        Debug.log(TextStyles.ansiGreen + "Not found music " + name);
        return null;
    }

    public void resumeCurrent() {
        if (currentTrack != null) {
            if (!currentTrack.isPlaying()) {
                currentTrack.play();
            }
            // Volume is reapplied on every call, so config changes reach a track that is already
            // playing.
            currentTrack.setVolume(Globals.configTracker.value.sfxVolume);
        }
    }

    public void playTrack(String track) {
        MusicTrack newTrack = getTrack(track);
        // An unknown name is logged by getTrack and leaves the current track untouched.
        if (newTrack == null) return;
        newTrack.setVolume(Globals.configTracker.value.sfxVolume);

        if (currentTrack != null) {
            if (newTrack == currentTrack) {
                // Asking again for the current track restarts it only when it is stopped and the
                // volume is above zero.
                if (Globals.configTracker.value.sfxVolume > 0.0F && !newTrack.isPlaying()) {
                    newTrack.play();
                }
            } else {
                currentTrack.stopPlayer();
                currentTrack = newTrack;
                newTrack.play();
            }
        } else {
            currentTrack = newTrack;
            newTrack.play();
        }
    }

    public void pauseCurrent() {
        if (currentTrack != null) {
            currentTrack.stopPlayer();
        }
    }

    public static IterableMap<String, MusicTrack> getTracks(MusicManager manager) {
        return manager.tracks;
    }

    public void update() {
        updatePlayback();
    }
}
