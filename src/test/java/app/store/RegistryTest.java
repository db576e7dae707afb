/*
 * Loads a fresh Registry into the global store, then checks the row count and typed reads of
 * several keys' values.
 */
package app.store;

import static org.junit.Assert.assertEquals;

import app.core.Globals;
import app.game.TextKeys;
import org.junit.Test;

public class RegistryTest {
    @Test
    public void loadGivesOneRowPerKeyAndEachKeysValue() {
        Globals.store = new Registry();
        Globals.store.load();

        // The row count is the template key's value plus one, one row per key.
        assertEquals(TextKeys.table.template.value + 1, Globals.store.entries.size());
        assertEquals(200, Globals.readInt(TextKeys.bombPrice));
        assertEquals("Bomb bought!", Globals.readString(TextKeys.bombBoughtText));
        assertEquals(60f, Globals.readFloat(TextKeys.timeBoostSeconds), 0);
        // One key reads as the int 3 and as the string "search": the typed readers return
        // different values of the same entry.
        assertEquals(3, Globals.readInt(TextKeys.searchKey));
        assertEquals("search", Globals.readString(TextKeys.searchKey));
    }
}
