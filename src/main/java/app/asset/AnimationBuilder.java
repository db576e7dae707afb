package app.asset;

import app.components.ComponentHealth;
import app.graphics.Texture2D;
import app.graphics.Texture2D.Filter;
import app.graphics.TextureData;
import app.files.AssetFile;
import app.models.ModelSet;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class AnimationBuilder extends ModelSet {
   static {
      ComponentHealth.allValid();
   }

   /**
    * Images are looked up in the anims file's directory. models must hold one TextureData per spec
    * point, in point order.
    */
   public AnimationBuilder(AssetFile meta, AssetFile anims, Array<TextureData> models) {
      this.buildSprites(new ModelSet.Spec(meta, anims.getDirectory(), false), models);
   }

   public final void buildSprites(ModelSet.Spec specMeta, Array<TextureData> models) {
      ObjectMap<ModelSet.Spec.Point, Texture2D> infoMap = new ObjectMap<>();

      // models is indexed by point position, so it needs at least as many entries as there are
      // points.
      for (int index = 0; index < specMeta.getPoints().size; index++) {
         ModelSet.Spec.Point spec = (ModelSet.Spec.Point) specMeta.getPoints().get(index);
         Texture2D texture = new Texture2D(models.get(index));
         texture.setFilter(Filter.Linear, Filter.Linear);
         texture.setPosition(spec.x, spec.y);
         this.getNodes().add(texture);
         infoMap.put(spec, texture);
      }

      this.buildLinks(specMeta, infoMap);
   }

   public final void buildLinks(ModelSet.Spec meta, ObjectMap<ModelSet.Spec.Point, Texture2D> infos) {
      for (ModelSet.Spec.Link info : meta.getLinks()) {
         // A link whose key matches no point gets the map's lookup result for a missing key as its
         // texture.
         Texture2D texture = infos.get(info.key);
         int width = info.width;
         int height = info.height;
         // Rotated links store their size swapped.
         ModelSet.Part region = new ModelSet.Part(texture, info.x, info.y, info.rotated ? height : width, info.rotated ? width : height);
         region.offsetX = info.offsetX;
         region.name = info.name;
         region.origWidth = info.origWidth;
         region.origHeight = info.origHeight;
         region.trimY = info.trimY;
         region.trimX = info.trimX;
         region.rotated = info.rotated;
         // Flipped links are flipped on the vertical axis only.
         if (info.flipped) {
            region.flip(false, true);
         }

         this.getParts().add(region);
      }
   }
}
