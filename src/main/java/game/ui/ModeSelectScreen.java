package game.ui;

import app.components.ComponentHealth;
import app.core.GameState;
import app.core.Globals;
import app.ui3.Component;
import callback.BindingResult;
import progress.Tracker;

/** Screen with buttons for switching between the basic and the custom UI */
public class ModeSelectScreen extends Component<ModeSelectScreen> {
    static {
        ComponentHealth.allValid();
    }

    @Override
    public void onAttach() {
        // Tab 0 enables BasicUI and tab 1 enables CustomUI. Any other value enables neither.
        GameState.motionInput = getNamedChild("BasicUI", BasicUI.class)
                .setEnabled(Globals.storage.value.tab == 0);
        GameState.gestureInput = getNamedChild("CustomUI", CustomUI.class)
                .setEnabled(Globals.storage.value.tab == 1);

        // Both buttons share the one name from GameState.buttonName.
        String text = GameState.buttonName;

        { // panel
            var panel = addNode(text, basicModeAction, null).target
                    .translate(80, -40).getFirstImage().setClipSize(200, 60);

            panel.addTextNode("Basic", Globals.audioSystem).setWrapWidth(0.7f);
        }

        { // panel
            var panel =addNode(text, customModeAction, null).target
                    .translate(280, -40).getFirstImage().setClipSize(200, 60);

            panel.addTextNode("Custom", Globals.audioSystem).setWrapWidth(0.7f);
        }
    }

    /**
     * DesktopApp's constructor calls this so Globals.storage is loaded before its tab is read.
     */
    public final static void startGame() {
        Tracker storage = Globals.storage;
        storage.parseValue();
    }

    public BindingResult basicModeAction = new BindingResult() {
        @Override
        public void run() {
            var storage = Globals.storage;
            // The tab is saved before switching so the choice persists. Enabling one UI and
            // disabling the other keeps exactly one active.
            storage.value.tab = 0;
            storage.saveValue();
            GameState.motionInput.setEnabled(true);
            GameState.gestureInput.setEnabled(false);
        }
    };
    public BindingResult customModeAction = new BindingResult() {
        @Override
        public void run() {
            var storage = Globals.storage;
            storage.value.tab = 1;
            storage.saveValue();
            GameState.gestureInput.setEnabled(true);
            GameState.motionInput.setEnabled(false);
        }
    };

}
