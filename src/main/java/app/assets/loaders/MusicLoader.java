/*
 * Loads music files for the libGDX AssetManager in its two phases. loadAsync opens the platform
 * music, wraps it and parks it in the music field. loadSync then hands that result over and clears
 * the field. wrap adapts a libGDX Music to the game's interface by forwarding each call unchanged,
 * so playback, looping, volume and disposal all act on the underlying stream.
 */
package app.assets.loaders;

import app.audio.Music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * libGDX's MusicLoader for the game's app.audio.Music: it opens a libGDX Music and hands it out
 * through that interface.
 */
public class MusicLoader extends AsynchronousAssetLoader<Music, MusicLoader.MusicParameter> {
   /**
    * Holds the wrapped music from loadAsync until the matching loadSync takes it; null between
    * loads.
    */
   public Music music;

   public MusicLoader(FileHandleResolver resolver) {
      super(resolver);
   }

   @Override
   public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, MusicParameter parameter) {
      // Null tells the asset manager that nothing has to load before this music.
      return null;
   }

   @Override
   public void loadAsync(AssetManager manager, String fileName, FileHandle file, MusicParameter parameter) {
      music = wrap(Gdx.audio.newMusic(file));
   }

   @Override
   public Music loadSync(AssetManager manager, String fileName, FileHandle file, MusicParameter parameter) {
      Music result = music;
      // Clearing the field drops the loader's reference, so only the asset manager holds the
      // returned music.
      music = null;
      return result;
   }

   public static Music wrap(com.badlogic.gdx.audio.Music music) {
      return new Music() {
         @Override
         public boolean isPlaying() {
            return music.isPlaying();
         }

         @Override
         public void setVolume(float volume) {
            music.setVolume(volume);
         }

         @Override
         public void play() {
            music.play();
         }

         @Override
         public void stop() {
            music.stop();
         }

         @Override
         public void setLooping(boolean isLooping) {
            music.setLooping(isLooping);
         }

         @Override
         public void dispose() {
            music.dispose();
         }
      };
   }

   public static class MusicParameter extends AssetLoaderParameters<Music> {
   }
}
