package bindings;

import app.binding.Binding;
import app.binding.DataBinding;
import graphic.TextLabel;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Gives a text label the font its DataBinding holds for the current state.
 */
public class FontBinding extends Binding<TextLabel, BitmapFont> {
   public FontBinding(TextLabel target, DataBinding source) {
      super(target, source);
   }

   @Override
   public void applyValue(TextLabel target, BitmapFont value) {
      target.setFont(value);
   }
}
