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

    public Image icon;

    /**
     * Expects the button to already have a LoadingIndicator child. icon is set here and must
     * exist before onUpdate runs.
     */
    public static LoadingIndicator create(Button button) {
        LoadingIndicator indicator = button.addChildWithComponent(LoadingIndicator.class);
        // The loading texture starts rotated 0.35 and spins at -180.
        indicator.addImage("loading")
                .setRotation(0.35f)
                .getRigidBody()
                .setSpinSpeed(-180);

        indicator.icon = indicator.addImage(((Image) button.graphic).imageName)
                .setRotation(((Image) button.graphic).getScaleX())
                .setTint(TextStyles.black);

        return indicator;
    }

    @Override
    public void onUpdate() {
        // Locked while ads are off. The icon is hidden when ads are on and half transparent
        // otherwise.
        setShown(!Globals.isRewardedVideoReady());
        icon.setOpacity(Globals.isRewardedVideoReady() ? 0 : 0.5f);
    }
}
