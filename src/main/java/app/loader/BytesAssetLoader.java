package app.loader;

import app.asset.FileLoadUtils;
import app.assets.AssetDescriptor;
import app.assets.AssetLoaderParameters;
import app.assets.AssetManager;
import app.assets.loaders.AssetLoader;
import app.assets.loaders.FileResolver;
import app.components.ComponentHealth;
import app.files.AssetFile;
import app.graphics.TextureData;

import com.badlogic.gdx.utils.Array;

public class BytesAssetLoader extends AssetLoader<TextureData, BytesAssetLoader.LoaderParameter> {
   static {
      ComponentHealth.allValid();
   }

   public TextureData data;

   public BytesAssetLoader(FileResolver resolver) {
      super(resolver);
   }

   @Override
   public Array<AssetDescriptor> getDependencies(String fileName, AssetFile file, LoaderParameter parameter) {
      // This loader declares no dependencies and returns null rather than an empty array.
      return null;
   }

   @Override
   public void loadData(AssetManager manager, String fileName, AssetFile file, LoaderParameter parameter) {
      // Cleared first so that if the read throws, takeData cannot return data left over from an
      // earlier file.
      this.data = null;
      byte[] bytes = FileLoadUtils.loadBytes(file, 25);
      this.data = new TextureData(bytes, 0, bytes.length);
   }

   @Override
   public TextureData takeData(AssetManager manager, String fileName, AssetFile file, LoaderParameter parameter) {
      // Hands the loaded data over once and clears it, so a second call without a new load returns
      // null.
      TextureData data = this.data;
      this.data = null;
      return data;
   }

   public static class LoaderParameter extends AssetLoaderParameters<TextureData> {
      static {
         ComponentHealth.allValid();
      }
   }
}
