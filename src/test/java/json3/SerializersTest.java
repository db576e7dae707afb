/*
 * Round-trips settings objects through their JSON serializers: Config through its DESCRIPTOR's
 * format and parse, and GameSettings through SERIALIZER. It also reads enums on their own. Before
 * any test, the BeforeClass method fills Globals.store from a Registry. An unknown enum name reads
 * as null, and in a GameSettings document the field then keeps its default.
 */
package json3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.collections.PrintList;
import app.core.Globals;
import app.game.GameSettings;
import app.puzzle.PuzzleBoard;
import app.settings.Config;
import app.store.Registry;
import app.time.Timestamp;
import com.badlogic.gdx.utils.JsonReader;
import org.junit.BeforeClass;
import org.junit.Test;

public class SerializersTest {
    @BeforeClass
    public static void loadTable() {
        Globals.store = new Registry();
        Globals.store.load();
    }

    @Test
    public void fieldListAndTimestampFieldsRoundTrip() {
        Config config = Config.DESCRIPTOR.createInstance();
        config.musicVolume = 0.5f;
        config.language = "de";
        // The list holds 3 and 7, so the round trip must keep both the count and the order: index
        // 1 must be 7.
        config.unlockedLevels = new PrintList<>(3, 7);
        config.purchase = new Timestamp().setMillis(123456789L);

        Config back = Config.DESCRIPTOR.parse(Config.DESCRIPTOR.format(config));

        assertEquals(0.5f, back.musicVolume, 0);
        assertEquals("de", back.language);
        assertEquals(2, back.unlockedLevels.size());
        assertEquals(7, (int) back.unlockedLevels.get(1));
        assertEquals(123456789L, back.purchase.getMillis());
    }

    @Test
    public void boxAndEnumFieldsRoundTrip() {
        GameSettings settings = new GameSettings();
        settings.explodeFull.value = true;
        settings.debugCellType.value = GameSettings.DebugCellType.nocell;

        GameSettings back = GameSettings.SERIALIZER.parse(GameSettings.SERIALIZER.format(settings));

        assertTrue(back.explodeFull.value);
        assertEquals(GameSettings.DebugCellType.nocell, back.debugCellType.value);
    }

    @Test
    public void unknownEnumNameReadsAsNullAndMissingKeysAsDefaults() {
        assertNull(CommonSerializers.enumSerializer.parseEnum(
                new JsonReader().parse("\"sideways\""), GameSettings.DebugCellType.class));

        // sideways names no DebugCellType, so debugCellType must come back as normal.
        GameSettings back = GameSettings.SERIALIZER.parse("{typeOfDebugCells: sideways}");
        assertEquals(GameSettings.DebugCellType.normal, back.debugCellType.value);
    }

    @Test
    public void enumArraysOfTwoEnumClassesReadTheirOwnConstants() {
        // A reader for DebugCellType is built first. The Direction reader built next must not
        // reuse it, and must turn UP and LEFT into Direction constants.
        CollectionSerializer.enumArrayOf(CommonSerializers.enumSerializer, GameSettings.DebugCellType.class);
        PrintList<PuzzleBoard.Direction> back = CollectionSerializer.enumArrayOf(CommonSerializers.enumSerializer,
                PuzzleBoard.Direction.class).read(new JsonReader().parse("[UP, LEFT]"));
        assertEquals(PuzzleBoard.Direction.UP, back.get(0));
        assertEquals(PuzzleBoard.Direction.LEFT, back.get(1));
    }
}
