package app.asset;

import app.components.ComponentHealth;
import com.badlogic.gdx.files.FileHandle;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class PixmapAtlas extends TextureAtlas {
   static {
      ComponentHealth.allValid();
   }

   /**
    * Images are looked up in the source file's directory. pixmaps must hold one Pixmap per page,
    * in page order.
    */
   public PixmapAtlas(FileHandle packFile, FileHandle sourceFile, Array<Pixmap> pixmaps) {
      this.loadPages(new TextureAtlasData(packFile, sourceFile.parent(), false), pixmaps);
   }

   public final void loadPages(TextureAtlasData data, Array<Pixmap> pixmaps) {
      ObjectMap<TextureAtlasData.Page, Texture> pageTextures = new ObjectMap<>();

      // pixmaps is indexed by page position, so it needs at least as many entries as there are
      // pages.
      for (int index = 0; index < data.getPages().size; index++) {
         TextureAtlasData.Page page = data.getPages().get(index);
         Texture texture = new Texture(pixmaps.get(index));
         texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
         texture.setWrap(page.uWrap, page.vWrap);
         this.getTextures().add(texture);
         pageTextures.put(page, texture);
      }

      this.loadRegions(data, pageTextures);
   }

   public final void loadRegions(TextureAtlasData data, ObjectMap<TextureAtlasData.Page, Texture> pageTextures) {
      for (TextureAtlasData.Region regionData : data.getRegions()) {
         // A region whose page matches no page entry gets the map's lookup result for a missing key as
         // its texture.
         Texture texture = pageTextures.get(regionData.page);
         int width = regionData.width;
         int height = regionData.height;
         // Rotated regions store their size swapped.
         AtlasRegion region = new AtlasRegion(texture, regionData.left, regionData.top, regionData.rotate ? height : width, regionData.rotate ? width : height);
         region.offsetX = regionData.offsetX;
         region.name = regionData.name;
         region.originalWidth = regionData.originalWidth;
         region.originalHeight = regionData.originalHeight;
         region.offsetY = regionData.offsetY;
         region.index = regionData.index;
         region.rotate = regionData.rotate;
         // Flipped regions are flipped on the vertical axis only.
         if (regionData.flip) {
            region.flip(false, true);
         }

         this.getRegions().add(region);
      }
   }
}
