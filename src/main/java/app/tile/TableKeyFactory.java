package app.tile;

import app.components.ComponentHealth;
import app.store.Counter;

/**
 * Creates tuning-table keys that share one counter.
 */
public class TableKeyFactory {

    /**
     * One counter feeds every create method, so each key's value depends on how many this
     * factory created before it.
     */
    public Counter template = new Counter();

    static {
        ComponentHealth.allValid();
    }

    public FloatKey createFloatKey() {
        return new FloatKey(template);
    }

    public IntKey createIntKey() {
        return new IntKey(template);
    }

    public TextKey createTextKey() {
        return new TextKey(template);
    }

    public RemoteFloatKey createRemoteFloatKey() {
        return new RemoteFloatKey(template);
    }

    public NamedIntKey createNamedIntKey() {
        return new NamedIntKey(template);
    }

}
