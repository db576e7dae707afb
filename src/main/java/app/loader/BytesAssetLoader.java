/*
 * AssetManager loader that turns a file into a Pixmap by reading its bytes through
 * FileLoadUtils.loadBytes with offset 25, so debug-mode preparation and optional decoding happen
 * before image decoding. The work is done in loadAsync and handed to loadSync through the data
 * field.
 */
package app.loader;

import app.asset.FileLoadUtils;
import app.components.ComponentHealth;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

import com.badlogic.gdx.utils.Array;

public class BytesAssetLoader extends AsynchronousAssetLoader<Pixmap, BytesAssetLoader.LoaderParameter> {
   static {
      ComponentHealth.allValid();
   }

   /**
    * Holds the Pixmap between loadAsync and the matching loadSync; this is a single field per
    * loader, so it carries one load at a time.
    */
   public Pixmap data;

   public BytesAssetLoader(FileHandleResolver resolver) {
      super(resolver);
   }

   @Override
   public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, LoaderParameter parameter) {
      // Returning null tells AssetManager there are no dependencies.
      return null;
   }

   @Override
   public void loadAsync(AssetManager manager, String fileName, FileHandle file, LoaderParameter parameter) {
      // Cleared first so that if the read throws, loadSync cannot return data left over from an
      // earlier file.
      this.data = null;
      byte[] bytes = FileLoadUtils.loadBytes(file, 25);
      // Pixmap decodes the encoded image bytes; a read or decode failure propagates to the
      // AssetManager.
      this.data = new Pixmap(bytes, 0, bytes.length);
   }

   @Override
   public Pixmap loadSync(AssetManager manager, String fileName, FileHandle file, LoaderParameter parameter) {
      Pixmap data = this.data;
      // Cleared so that each Pixmap is handed out once and the loader keeps no reference to it
      // after loading.
      this.data = null;
      return data;
   }

   public static class LoaderParameter extends AssetLoaderParameters<Pixmap> {
      static {
         ComponentHealth.allValid();
      }
   }
}
