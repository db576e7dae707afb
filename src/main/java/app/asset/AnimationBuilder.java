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

public class AnimationBuilder extends TextureAtlas {
   static {
      ComponentHealth.allValid();
   }

   /**
    * Images are looked up in the anims file's directory. models must hold one Pixmap per spec
    * point, in point order.
    */
   public AnimationBuilder(FileHandle meta, FileHandle anims, Array<Pixmap> models) {
      this.buildSprites(new TextureAtlasData(meta, anims.parent(), false), models);
   }

   public final void buildSprites(TextureAtlasData specMeta, Array<Pixmap> models) {
      ObjectMap<TextureAtlasData.Page, Texture> infoMap = new ObjectMap<>();

      // models is indexed by point position, so it needs at least as many entries as there are
      // points.
      for (int index = 0; index < specMeta.getPages().size; index++) {
         TextureAtlasData.Page spec = (TextureAtlasData.Page) specMeta.getPages().get(index);
         Texture texture = new Texture(models.get(index));
         texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
         texture.setWrap(spec.uWrap, spec.vWrap);
         this.getTextures().add(texture);
         infoMap.put(spec, texture);
      }

      this.buildLinks(specMeta, infoMap);
   }

   public final void buildLinks(TextureAtlasData meta, ObjectMap<TextureAtlasData.Page, Texture> infos) {
      for (TextureAtlasData.Region info : meta.getRegions()) {
         // A link whose key matches no point gets the map's lookup result for a missing key as its
         // texture.
         Texture texture = infos.get(info.page);
         int width = info.width;
         int height = info.height;
         // Rotated links store their size swapped.
         AtlasRegion region = new AtlasRegion(texture, info.left, info.top, info.rotate ? height : width, info.rotate ? width : height);
         region.offsetX = info.offsetX;
         region.name = info.name;
         region.originalWidth = info.originalWidth;
         region.originalHeight = info.originalHeight;
         region.offsetY = info.offsetY;
         region.index = info.index;
         region.rotate = info.rotate;
         // Flipped links are flipped on the vertical axis only.
         if (info.flip) {
            region.flip(false, true);
         }

         this.getRegions().add(region);
      }
   }
}
