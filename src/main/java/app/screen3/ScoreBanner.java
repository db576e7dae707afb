/*
 * A Widget kept as a single INSTANCE built at class load. It fills a builder with an image button
 * named by GameState.scoreBannerName, whose image is clipped to 120 by 32 and tinted white, and a
 * centered light-gray label at 0.6 font scale, then passes both to a ScreenBuilder component for
 * later binding.
 */
package app.screen3;

import app.components.ComponentHealth;
import app.core.GameState;
import app.core.Globals;
import app.scene4.ActorBuilder;
import app.motion.Button;
import app.widget.Widget;
import graphic.TextLabel;
import com.badlogic.gdx.graphics.Color;

public class ScoreBanner extends Widget {
    public static ScoreBanner INSTANCE;

    @Override
    public void populate(ActorBuilder builder) {
        Button button = builder.createImageButton(GameState.scoreBannerName);
        button.target.getDisplay().setTint(Color.WHITE).target.getFirstImage().setClipSize(120.0f, 32.0f);
        TextLabel label = builder.addTextComponent(Globals.defaultFont).setName("text").setFontScale(0.6f).alignCenter().setTint(Color.LIGHT_GRAY);
        builder.getOrAddComponent(ScreenBuilder.class).configure(label, button);
    }

    static {
        ComponentHealth.allValid();
        INSTANCE = new ScoreBanner();
    }
}
