/*
 * Sound effect played at a given volume, returning a long, and released with dispose.
 */
package app.audio;

import com.badlogic.gdx.utils.Disposable;

public interface SoundEffect
  extends Disposable
{
  public long play(float volume);
}
