/*
 * Builds the tuning table while the class initializes. Each key field's initializer calls a helper
 * that first appends a SaveData row to rows and then asks table for the next handle, so rows grows
 * in the same order as the handles are created. Java runs static initializers top to bottom, so
 * the rows follow the field order below. register later hands the finished rows to a Registry.
 */
package app.game;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.save.SaveData;
import app.store.Registry;
import app.tile.TableKeyFactory;
import app.tile.RemoteFloatKey;
import app.tile.TextKey;
import app.tile.FloatKey;
import app.tile.NamedIntKey;
import app.tile.IntKey;

/**
 * The tuning table: one handle per key, numbered in declaration order by the shared counter of
 * table, and the row (name, int, float) each key has in the Registry. FloatKey rows hold floats,
 * IntKey rows ints, TextKey rows texts; a RemoteFloatKey is a remote-config name with a float
 * default, a NamedIntKey an int with a name.
 */
public class TextKeys {
    static {
        // Runs once during class initialization, before table, rows or any key field is set up.
        ComponentHealth.allValid();
    }

    /**
     * Must stay declared above the key fields: static initializers run in textual order, so a
     * later declaration would still be null when the helpers call it.
     */
    public static final TableKeyFactory table = new TableKeyFactory();

    /**
     * Must also stay above the key fields, or row would add to a null list and class
     * initialization would fail with NullPointerException.
     */
    static final PrintList<SaveData> rows = new PrintList<>();

    /**
     * Slots the caller does not use are left as null or 0. For example, intKey(4) stores the row
     * (null, 4, 0.0).
     */
    static SaveData row(String name, int count, float ratio) {
        SaveData row = new SaveData();
        row.name = name;
        row.count = count;
        row.ratio = ratio;
        rows.add(row);
        return row;
    }

    /**
     * The float goes in the ratio slot, with no name and a count of 0. For example,
     * floatKey(0.02f) stores (null, 0, 0.02).
     */
    static FloatKey floatKey(float value) {
        row(null, 0, value);
        return table.createFloatKey();
    }

    /**
     * The int goes in the count slot, with a null name and a ratio of 0.
     */
    static IntKey intKey(int value) {
        row(null, value, 0);
        return table.createIntKey();
    }

    /**
     * The text goes in the name slot. For example, textKey("coins") stores ("coins", 0, 0.0).
     */
    static TextKey textKey(String value) {
        row(value, 0, 0);
        return table.createTextKey();
    }

    /**
     * Both slots are used: the name and the float default. For example, tileFactor stores
     * ("tile_factor", 0, 1.0).
     */
    static RemoteFloatKey remoteFloatKey(String name, float value) {
        row(name, 0, value);
        return table.createRemoteFloatKey();
    }

    /**
     * The name and the int are stored together. For example, searchKey stores ("search", 3, 0.0).
     */
    static NamedIntKey namedIntKey(String name, int value) {
        row(name, value, 0);
        return table.createNamedIntKey();
    }

    // saved progress (app.game.SaveData) keys
    public static final TextKey versionKey = textKey("version");
    public static final TextKey progressKey = textKey("progress");
    public static final TextKey coinsKey = textKey("coins");
    public static final NamedIntKey searchKey = namedIntKey("search", 3);
    public static final TextKey paintKey = textKey("paint");
    public static final TextKey clockKey = textKey("clock");
    public static final TextKey bombKey = textKey("bomb");
    public static final TextKey extraKey = textKey("extra");
    public static final TextKey firstRunKey = textKey("firstRun");

    // level progress (level.ProgressData, LevelState, Board) keys
    public static final TextKey levelKey = textKey("level");
    public static final TextKey candiesKey = textKey("candies");
    public static final TextKey levelCoinsKey = textKey("levelCoins");
    public static final TextKey starsKey = textKey("stars");
    public static final TextKey directionsKey = textKey("directions");
    public static final TextKey boardKey = textKey("board");
    public static final TextKey scoreKey = textKey("score");
    public static final TextKey timerKey = textKey("timer");
    public static final TextKey movesKey = textKey("moves");
    public static final TextKey livesKey = textKey("lives");
    public static final TextKey speedKey = textKey("speed");
    public static final TextKey candyTypeKey = textKey("candyType");
    public static final TextKey candyIdsKey = textKey("candyIds");
    public static final TextKey nextCandyIdsKey = textKey("nextCandyIds");

    // settings and analytics
    public static final NamedIntKey configSuffix = namedIntKey("configSuffix", 1);
    public static final NamedIntKey valueKey = namedIntKey("count", 1);

    // powerups
    public static final FloatKey timeBoostSeconds = floatKey(60);
    public static final IntKey paintPairCount = intKey(4);
    public static final IntKey comboMultiplier = intKey(1);
    public static final IntKey GAME_BASE_BOMB_POWER = intKey(4);
    public static final NamedIntKey retryGems = namedIntKey("gems", 1);

    // shop: prices in coins, items per purchase, texts
    public static final IntKey searchPrice = intKey(100);
    public static final IntKey paintPrice = intKey(150);
    public static final IntKey clockPrice = intKey(100);
    public static final IntKey bombPrice = intKey(200);
    public static final IntKey extraPrice = intKey(250);
    /**
     * These item counts have their own rows, separate from the price rows above, even where the
     * numbers are the same. Changing one row leaves the other as it is.
     */
    public static final IntKey searchCountKey = intKey(100);
    public static final IntKey paintCountKey = intKey(150);
    public static final IntKey clockCountKey = intKey(100);
    public static final IntKey bombCountKey = intKey(200);
    public static final IntKey purchaseAmount = intKey(1);
    public static final IntKey searchRewardAmount = intKey(1);
    public static final IntKey clockRewardAmount = intKey(1);
    /**
     * Whole messages are stored in the name slot, the same as short keys such as "coins".
     */
    public static final TextKey searchRewardText = textKey("You got 1 Search!");
    public static final TextKey clockRewardText = textKey("You got 1 Time!");
    public static final TextKey searchBoughtText = textKey("Search bought!");
    public static final TextKey paintBoughtText = textKey("Color bought!");
    public static final TextKey clockBoughtText = textKey("Time bought!");
    public static final TextKey bombBoughtText = textKey("Bomb bought!");
    public static final TextKey extraBoughtText = textKey("Extra bought!");
    public static final TextKey boughtPrefixText = textKey("bought_");

    // rewards and rating
    public static final IntKey RATING_REWARD = intKey(3);
    public static final IntKey rateMinLevel = intKey(5);
    public static final IntKey rateInterval = intKey(5);
    public static final IntKey rewardMultiplier = intKey(3);
    public static final IntKey watchRewardKey = intKey(3);
    public static final IntKey statBoost = intKey(3);
    public static final TextKey rewardEvent = textKey("daily_reward");

    // analytics events
    public static final TextKey eventRevive = textKey("revive");
    public static final TextKey eventFreeRevive = textKey("free_revive");
    public static final TextKey eventLose = textKey("lose");
    public static final TextKey eventLoseLevel = textKey("lose_level_");
    public static final TextKey eventWin = textKey("win");
    public static final TextKey eventWinLevel = textKey("win_level_");

    // level layout ramps
    public static final RemoteFloatKey tileFactor = remoteFloatKey("tile_factor", 1);
    public static final FloatKey candyRamp = floatKey(4);
    public static final FloatKey candyRampLevels = floatKey(8);
    public static final FloatKey candyExtraStep = floatKey(5);
    public static final IntKey candyBase = intKey(3);
    public static final FloatKey slotRamp = floatKey(4);
    public static final FloatKey slotRampLevels = floatKey(8);
    public static final FloatKey slotExtraStep = floatKey(5);
    public static final IntKey slotBase = intKey(4);
    public static final IntKey slotMax = intKey(8);
    public static final IntKey extraColumnStep = intKey(10);
    public static final IntKey extraColumnMax = intKey(2);
    public static final IntKey extraColumnGrowth = intKey(1);
    public static final IntKey bonusLevelPeriod = intKey(5);
    public static final IntKey levelMinutes = intKey(3);

    // board play
    public static final FloatKey BASE_SPEED = floatKey(1);
    /**
     * Stored as a float ratio, so the fraction is kept; the int slot of this row stays 0.
     */
    public static final FloatKey CELL_DELAY = floatKey(0.02f);
    public static final IntKey MIN_EXTRA_MOVES = intKey(1);
    public static final IntKey MAX_EXTRA_MOVES = intKey(3);

    /**
     * Puts the table's rows into the registry, one per key, in key order.
     */
    public static void register(Registry registry) {
        // Calling this static method first triggers class initialization, so every key's row has
        // already been appended before rows is read here.
        registry.entries = new PrintList<>(rows);
    }
}
