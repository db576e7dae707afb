/*
 * Tracker for SaveData, stored under the preference tag "Progress" and converted with
 * SaveData.SERIALIZER.
 */
package progress;

import app.components.ComponentHealth;
import app.game.SaveData;
import app.serial.FieldSerializer;

public class ProgressTracker extends Tracker<SaveData> {
    static {
        ComponentHealth.allValid();
    }

    public ProgressTracker() {
        super();
    }

    @Override
    public FieldSerializer<SaveData> createFormatter() {
        // Returns the static serializer, so Tracker's repeated calls share one instance.
        return SaveData.SERIALIZER;
    }

    @Override
    public String getTag() {
        return "Progress";
    }
}
