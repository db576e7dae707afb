/*
 * Adds the BasicUI and CustomUI children and two buttons that switch between them. The tab stored
 * in Globals.desktopConfig chooses which child starts enabled: 0 for basic, 1 for custom. Each
 * button writes its tab, saves the config, then enables its own child and disables the other.
 */
package game.ui;

import app.components.ComponentHealth;
import app.core.GameState;
import app.core.Globals;
import app.ui3.Component;
import callback.BindingResult;

/** Screen with buttons for switching between the basic and the custom UI */
public class ModeSelectScreen extends Component<ModeSelectScreen> {
    static {
        ComponentHealth.allValid();
    }

    @Override
    public void onAttach() {
        // The tab is read here, so the config must already be parsed. Any tab other than 0 or 1
        // leaves both children disabled.
        GameState.basicUI = addNamedChildWithComponent("BasicUI", BasicUI.class)
                .setEnabled(Globals.desktopConfig.value.tab == 0);
        GameState.customUI = addNamedChildWithComponent("CustomUI", CustomUI.class)
                .setEnabled(Globals.desktopConfig.value.tab == 1);

        String text = GameState.buttonName;

        { // panel
            // Both buttons use the same button name. They differ in their actions and labels, and
            // sit 200 by 60 at x 80 and 280.
            var panel = addButton(text, basicModeAction, null).target
                    .translate(80, -40).getFirstImage().setClipSize(200, 60);

            panel.addTextNode("Basic", Globals.defaultFont).setFontScale(0.7f);
        }

        { // panel
            var panel =addButton(text, customModeAction, null).target
                    .translate(280, -40).getFirstImage().setClipSize(200, 60);

            panel.addTextNode("Custom", Globals.defaultFont).setFontScale(0.7f);
        }
    }

    /**
     * DesktopApp's constructor calls this so Globals.desktopConfig is loaded before its tab is read.
     */
    public final static void loadDesktopConfig() {
        Globals.desktopConfig.parseValue();
    }

    public BindingResult basicModeAction = new BindingResult() {
        @Override
        public void run() {
            var storage = Globals.desktopConfig;
            // The tab is saved before the children are swapped, so the choice persists even though
            // the panel changes afterwards.
            storage.value.tab = 0;
            storage.saveValue();
            // Needs GameState.basicUI and GameState.customUI to be set, which onAttach does before
            // either button can be clicked.
            GameState.basicUI.setEnabled(true);
            GameState.customUI.setEnabled(false);
        }
    };
    public BindingResult customModeAction = new BindingResult() {
        @Override
        public void run() {
            var storage = Globals.desktopConfig;
            storage.value.tab = 1;
            storage.saveValue();
            GameState.customUI.setEnabled(true);
            GameState.basicUI.setEnabled(false);
        }
    };

}
