/*
 * Wraps one Music player as a component and forwards play, stop, volume and playing-state calls to
 * it. The player must be set through setPlayer before any of these calls.
 */
package app.music;

import app.audio.Music;
import app.components.ComponentHealth;
import app.ui3.Component;

public class MusicTrack extends Component<MusicTrack>
{

    public Music player;

    static
    {
        ComponentHealth.allValid();
    }

    /**
     * Returns this so setup can chain, as MusicManager does with
     * getOrAddComponent(...).setPlayer(value).
     */
    public MusicTrack setPlayer(Music player)
    {
        this.player = player;
        return this;
    }

    public void play()
    {
        // Guards against calling play twice on a player that is already active.
        if (player.isPlaying())
        {
            return;
        }
        player.play();
    }

    public void stopPlayer()
    {
        player.stop();
    }

    public MusicTrack setVolume(float volume)
    {
        player.setVolume(volume);
        return this;
    }

    public boolean isPlaying()
    {
        return player.isPlaying();
    }

    @Override
    public void onUpdate() {
    }
}
