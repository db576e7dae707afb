/*
 * Music track control (play, stop, volume, looping) with a Listener for finished tracks and
 * dispose for cleanup.
 */
package app.audio;

import com.badlogic.gdx.utils.Disposable;

public interface Music
  extends Disposable
{
  interface Listener
  {
    public void onFinished(Music music);
  }

  public boolean isPlaying();

  public void setVolume(float volume);

  public void play();

  public void stop();

  public void setLooping(boolean isLooping);
}
