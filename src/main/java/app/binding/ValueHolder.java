/*
 * Maps string keys to values with a default fallback, and getCurrentValue uses the configured
 * language as the lookup key.
 */
package app.binding;

import app.collections.IterableMap;
import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;

public class ValueHolder<TValue> extends GameGlobals {

    public IterableMap<String, TValue> values = new IterableMap<String, TValue>();

    public TValue defaultValue;

    static {
        ComponentHealth.allValid();
    }

    public ValueHolder(TValue defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Any key without an entry in values yields defaultValue instead.
     */
    public TValue valueFor(String key) {
        if (values.containsKey(key))
            return values.get(key);
        return this.defaultValue;
    }

    /**
     * The key is read from the global config tracker on every call, so the result follows the
     * current language setting.
     */
    public final TValue getCurrentValue() {
        return valueFor(Globals.configTracker.value.language);
    }
}
