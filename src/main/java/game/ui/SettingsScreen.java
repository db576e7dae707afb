package game.ui;

import app.components.ComponentHealth;
import app.core.GameState;
import app.game.GameGlobals;
import core.Box;

public abstract class SettingsScreen extends GameGlobals {

    /**
     * Both bind methods forward to GameState.customUI, which must already be set, as
     * CustomUI.onAttach does.
     */
    public final void bindBoolean(String name, Box<Boolean> option) {
        GameState.customUI.addBoolOption(name, option);
    }

    public final <TEnum extends Enum<TEnum>> void bindEnum(TEnum[] options, Box<TEnum> variable) {
        GameState.customUI.addEnumOptions(options, variable);
    }

    static {
        // Runs once, when the class is initialized.
        ComponentHealth.allValid();
    }
}
