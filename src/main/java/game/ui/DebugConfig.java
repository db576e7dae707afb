package game.ui;

import app.components.ComponentHealth;
import app.game.GameSettings;
import app.serial.FieldSerializer;
import progress.Tracker;

/** Tracker of the {@link GameSettings} kept under the tag "DebugConfig" */
public class DebugConfig extends Tracker<GameSettings> {

    @Override
    public String getTag() {
        // This tag names where these GameSettings are kept.
        return "DebugConfig";
    }

    @Override
    public FieldSerializer<GameSettings> createFormatter() {
        // Every instance hands out the one shared GameSettings.serializer.
        return GameSettings.SERIALIZER;
    }

    static {
        ComponentHealth.allValid();
    }
}
