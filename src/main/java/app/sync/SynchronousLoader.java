package app.sync;

import app.asset.PixmapAtlas;
import app.asset.GameAssetManager;
import com.badlogic.gdx.files.FileHandle;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * Switch between the queued loads of GameAssetManager and loads that finish at once. The game
 * loads through the queue, so isSynchronous answers false.
 */
public class SynchronousLoader {
   public static boolean isSynchronous() {
      return false;
   }

   /** Builds the set from meta and the numbered images beside file, waiting for the images. */
   public static TextureAtlas loadModel(FileHandle meta, FileHandle file) {
      Array<FileHandle> parts = GameAssetManager.findParts(file);
      GameAssetManager.loadParts(parts);
      GameAssetManager.assetManager.finishLoading();
      return new PixmapAtlas(meta, file, GameAssetManager.getPixmaps(parts));
   }
}
