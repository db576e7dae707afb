/*
 * Holds remote configuration as string pairs that Screen.registry fills at construction, and reads
 * them back as typed values. Each getter logs the key it reads. An empty or unparsable value, or
 * any exception from the lookup, becomes an empty TaggedValue instead of throwing.
 */
package app.config;

import app.collections.IterableMap;
import app.collections.KeyValue;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.TextStyles;
import app.util2.TaggedValue;
import ui.Screen;

public class RemoteConfig {

    public final IterableMap<String, String> values;

    static {
        ComponentHealth.allValid();
    }

    public RemoteConfig() {
        values = new IterableMap<>();
        // The registry fills the map in place, and each pair is then logged once.
        Screen.registry.applyConfig(values);
        for (KeyValue<String, String> entry : values) {
            Features.log(TextStyles.blue  + "DesktopRemoteConfig, " + TextStyles.green + entry.key + ": " + entry.value, -1);
        }
    }

    public static final void logAccess(String key){
        if (Features.isLogEnabled()) {
            if(Screen.registry.isRemoteLogEnabled()) {
                TextStyles.ColoredText color;
                // Keys containing "paramFor" are shown in yellow, all others in green.
                if (key.contains("paramFor")) {
                    color = TextStyles.ansiYellow;
                }
                else {
                    color = TextStyles.ansiGreen;
                }
                Features.log(TextStyles.ansiGreen + "remote: " + color + key, 4);
            }
        }
    }

    public final TaggedValue<Float> getFloat(String key) {
        logAccess(key);
        try {
            String value = values.get(key);
            // The empty string counts as unset. Otherwise "1.5" yields 1.5f, and "abc" throws,
            // which the catch also turns into empty.
            if (value.equals("")) {
                return TaggedValue.empty();
            } else {
                return TaggedValue.of(Float.parseFloat(value));
            }
        }
        catch (Exception e) {
            return TaggedValue.empty();
        }
    }

    public final TaggedValue<Integer> getInt(String key) {
        logAccess(key);
        try {
            String value = values.get(key);
            // Same rule as getFloat: "2.0" is not a valid int, so it yields empty.
            if (value.equals("")) {
                return TaggedValue.empty();
            } else {
                return TaggedValue.of(Integer.parseInt(value));
            }
        }
        catch (Exception e) {
            return TaggedValue.empty();
        }
    }

    public final TaggedValue<String> getString(String key) {
        logAccess(key);
        try {
            String value = values.get(key);
            if (value.equals("")) {
                return TaggedValue.empty();
            } else {
                // Any non-empty string is returned as is, with no trimming.
                return TaggedValue.of(value);
            }
        }
        catch (Exception e) {
            return TaggedValue.empty();
        }
    }
}
