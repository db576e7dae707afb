/*
 * Loads sound effects for the libGDX AssetManager in two phases. loadAsync opens the platform
 * sound and wraps it in a SoundEffect held in the sound field. loadSync returns it and clears the
 * field.
 */
package app.assets.loaders;

import app.audio.SoundEffect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * libGDX's SoundLoader for the game's app.audio.SoundEffect: it opens a libGDX Sound and hands it
 * out through that interface.
 */
public class SoundLoader extends AsynchronousAssetLoader<SoundEffect, SoundLoader.SoundParameter> {
   public SoundEffect sound;

   public SoundLoader(FileHandleResolver resolver) {
      super(resolver);
   }

   @Override
   public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SoundParameter parameter) {
      // Null means nothing has to load before this sound.
      return null;
   }

   @Override
   public void loadAsync(AssetManager manager, String fileName, FileHandle file, SoundParameter parameter) {
      Sound gdxSound = Gdx.audio.newSound(file);
      // The wrapper forwards play and dispose to the libGDX sound, and play passes back the id of
      // the sound instance it started.
      sound = new SoundEffect() {
         @Override
         public long play(float volume) {
            return gdxSound.play(volume);
         }

         @Override
         public void dispose() {
            gdxSound.dispose();
         }
      };
   }

   @Override
   public SoundEffect loadSync(AssetManager manager, String fileName, FileHandle file, SoundParameter parameter) {
      SoundEffect result = sound;
      // Cleared so the loader keeps no reference once the asset manager has the sound.
      sound = null;
      return result;
   }

   public static class SoundParameter extends AssetLoaderParameters<SoundEffect> {
   }
}
