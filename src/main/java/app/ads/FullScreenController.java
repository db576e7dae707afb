package app.ads;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import app.ui3.Component;
import callback.BindingResult;
import graphic.GraphicComponent;
import graphic.TextLabel;

public class FullScreenController extends Component<FullScreenController> {

    // Set when shown so that the next onUpdate call is skipped once
    public boolean closing;

    static {
        ComponentHealth.allValid();
    }

    @Override
    public void onAttach() {
        // Full-screen backdrop behind the title and the Close button.
        this.target.addSprite(GameState.defaultRegion).setClipSize(GameState.screenWidth, GameState.screenHeight);
        GraphicComponent title = (TextLabel) this.target.addText("Show\nFullScreen\nAd", Globals.defaultFont).setFontScale(2.0f).setNodeY(200.0f);
        title.setTint(TextStyles.paleYellow);
        // Close button, 240 by 120, centred 200 below the middle and wired to closeListener.
        this.target.addButton(GameState.defaultRegion, this.closeListener).getFirstImage().alignCenter().setClipSize(240.0f, 120.0f).setNodeY(-200.0f).setTint(TextStyles.gray75).addTextNode("Close", Globals.defaultFont).setFontScale(2.0f).setTint(TextStyles.paleYellow);
    }

    public BindingResult closeListener = new BindingResult(){
            
        @Override
        public void run() {
            // Re-enables the scene root that showOverlay turned off before the overlay is hidden.
            GameState.sceneRoot.setActive(true);
            FullScreenController.this.target.setActive(false);
        }
    };

    @Override
    public void onUpdate() {
        if (this.closing) {
            this.closing = false;
        }
        else if (Features.isKeyJustPressed(TextStyles.defaultPainter.closeKey)) {
            this.closeListener.run();
        }
    }

    public void showOverlay() {
        // The scene root stays off for as long as the overlay is up; only closeListener turns it
        // back on.
        GameState.sceneRoot.setActive(false);
        this.target.setActive(true);
        this.closing = true;
    }
}
