package app.widgets;

import app.components.ComponentHealth;
import app.core.Globals;
import app.core.TextStyles;
import app.motion.Button;
import app.ui3.Component;
import graphic.Image;

public class LoadingIndicator extends Component<LoadingIndicator> {
    static {
        ComponentHealth.allValid();
    }

    public Image label;

    /**
     * Expects the button to already have a LoadingIndicator child. label is set here and must
     * exist before onHide runs.
     */
    public static LoadingIndicator create(Button button) {
        LoadingIndicator indicator = button.getChildOfType(LoadingIndicator.class);
        // The loading texture starts rotated 0.35 and spins at -180.
        indicator.getTexture("loading")
                .setRotation(0.35f)
                .getBounds()
                .setSpinSpeed(-180);

        indicator.label = indicator.getTexture(((Image) button.graphic).imageName)
                .setRotation(((Image) button.graphic).getImageWidth())
                .setTint(TextStyles.black);

        return indicator;
    }

    @Override
    public void onHide() {
        // Locked while ads are off. The label is hidden when ads are on and half transparent
        // otherwise.
        setLocked(!Globals.isAdEnabled());
        label.setOpacity(Globals.isAdEnabled() ? 0 : 0.5f);
    }
}
