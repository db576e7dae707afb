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

        assertEquals(TextKeys.table.template.value + 1, Globals.store.entries.size());
        assertEquals(200, Globals.readIntValue(TextKeys.bombPrice));
        assertEquals("Bomb bought!", Globals.readStringValue(TextKeys.bombBoughtText));
        assertEquals(60f, Globals.readFloatValue(TextKeys.timeBoostSeconds), 0);
        assertEquals(3, Globals.readIntValue2(TextKeys.searchKey));
        assertEquals("search", Globals.readStringValue3(TextKeys.searchKey));
    }
}
