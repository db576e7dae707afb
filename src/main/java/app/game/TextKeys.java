package app.game;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.save.SaveData;
import app.store.Registry;
import app.tile.AttributeFactory;
import app.tile.DepthAttribute;
import app.tile.HeightAttribute;
import app.tile.SlotAttribute;
import app.tile.WeightAttribute;
import app.tile.WidthAttribute;

/**
 * The tuning table: one handle per key, numbered in declaration order by the shared counter of
 * table, and the row (name, int, float) each key has in the Registry. Slot keys are floats, width
 * keys ints, height keys texts; depth keys are a remote-config name with a float default, weight
 * keys an int with a name.
 */
public class TextKeys {
    static {
        ComponentHealth.allValid();
    }

    public static final AttributeFactory table = new AttributeFactory();

    static final PrintList<SaveData> rows = new PrintList<>();

    static SaveData row(String name, int count, float ratio) {
        SaveData row = new SaveData();
        row.name = name;
        row.count = count;
        row.ratio = ratio;
        rows.add(row);
        return row;
    }

    static SlotAttribute slot(float value) {
        row(null, 0, value);
        return table.createSlot();
    }

    static WidthAttribute width(int value) {
        row(null, value, 0);
        return table.createWidth();
    }

    static HeightAttribute text(String value) {
        row(value, 0, 0);
        return table.createHeight();
    }

    static DepthAttribute depth(String name, float value) {
        row(name, 0, value);
        return table.createDepth();
    }

    static WeightAttribute weight(String name, int value) {
        row(name, value, 0);
        return table.createWeight();
    }

    // saved progress (app.game.SaveData) keys
    public static final HeightAttribute versionKey = text("version");
    public static final HeightAttribute progressKey = text("progress");
    public static final HeightAttribute coinsKey = text("coins");
    public static final WeightAttribute searchKey = weight("search", 3);
    public static final HeightAttribute paintKey = text("paint");
    public static final HeightAttribute clockKey = text("clock");
    public static final HeightAttribute bombKey = text("bomb");
    public static final HeightAttribute extraKey = text("extra");
    public static final HeightAttribute firstRunKey = text("firstRun");

    // level progress (level.ProgressData, LevelState, Board) keys
    public static final HeightAttribute levelKey = text("level");
    public static final HeightAttribute candiesKey = text("candies");
    public static final HeightAttribute levelCoinsKey = text("levelCoins");
    public static final HeightAttribute starsKey = text("stars");
    public static final HeightAttribute directionsKey = text("directions");
    public static final HeightAttribute boardKey = text("board");
    public static final HeightAttribute scoreKey = text("score");
    public static final HeightAttribute timerKey = text("timer");
    public static final HeightAttribute movesKey = text("moves");
    public static final HeightAttribute livesKey = text("lives");
    public static final HeightAttribute speedKey = text("speed");
    public static final HeightAttribute candyTypeKey = text("candyType");
    public static final HeightAttribute candyIdsKey = text("candyIds");
    public static final HeightAttribute nextCandyIdsKey = text("nextCandyIds");

    // settings and analytics
    public static final WeightAttribute configSuffix = weight("configSuffix", 1);
    public static final WeightAttribute valueKey = weight("count", 1);

    // powerups
    public static final SlotAttribute timeBoostSeconds = slot(60);
    public static final WidthAttribute paintPairCount = width(4);
    public static final WidthAttribute comboMultiplier = width(1);
    public static final WidthAttribute GAME_BASE_BOMB_POWER = width(4);
    public static final WeightAttribute retryGems = weight("gems", 1);

    // shop: prices in coins, items per purchase, texts
    public static final WidthAttribute searchPrice = width(100);
    public static final WidthAttribute paintPrice = width(150);
    public static final WidthAttribute clockPrice = width(100);
    public static final WidthAttribute bombPrice = width(200);
    public static final WidthAttribute extraPrice = width(250);
    public static final WidthAttribute searchCountKey = width(100);
    public static final WidthAttribute paintCountKey = width(150);
    public static final WidthAttribute clockCountKey = width(100);
    public static final WidthAttribute bombCountKey = width(200);
    public static final WidthAttribute purchaseAmount = width(1);
    public static final WidthAttribute searchRewardAmount = width(1);
    public static final WidthAttribute clockRewardAmount = width(1);
    public static final HeightAttribute searchRewardText = text("You got 1 Search!");
    public static final HeightAttribute clockRewardText = text("You got 1 Time!");
    public static final HeightAttribute searchBoughtText = text("Search bought!");
    public static final HeightAttribute paintBoughtText = text("Color bought!");
    public static final HeightAttribute clockBoughtText = text("Time bought!");
    public static final HeightAttribute bombBoughtText = text("Bomb bought!");
    public static final HeightAttribute extraBoughtText = text("Extra bought!");
    public static final HeightAttribute boughtPrefixText = text("bought_");

    // rewards and rating
    public static final WidthAttribute RATING_REWARD = width(3);
    public static final WidthAttribute rateMinLevel = width(5);
    public static final WidthAttribute rateInterval = width(5);
    public static final WidthAttribute rewardMultiplier = width(3);
    public static final WidthAttribute watchRewardKey = width(3);
    public static final WidthAttribute statBoost = width(3);
    public static final HeightAttribute rewardEvent = text("daily_reward");

    // analytics events
    public static final HeightAttribute eventRevive = text("revive");
    public static final HeightAttribute eventFreeRevive = text("free_revive");
    public static final HeightAttribute eventLose = text("lose");
    public static final HeightAttribute eventLoseLevel = text("lose_level_");
    public static final HeightAttribute eventWin = text("win");
    public static final HeightAttribute eventWinLevel = text("win_level_");

    // level layout ramps
    public static final DepthAttribute tileFactor = depth("tile_factor", 1);
    public static final SlotAttribute candyRamp = slot(4);
    public static final SlotAttribute candyRampLevels = slot(8);
    public static final SlotAttribute candyExtraStep = slot(5);
    public static final WidthAttribute candyBase = width(3);
    public static final SlotAttribute slotRamp = slot(4);
    public static final SlotAttribute slotRampLevels = slot(8);
    public static final SlotAttribute slotExtraStep = slot(5);
    public static final WidthAttribute slotBase = width(4);
    public static final WidthAttribute slotMax = width(8);
    public static final WidthAttribute extraColumnStep = width(10);
    public static final WidthAttribute extraColumnMax = width(2);
    public static final WidthAttribute extraColumnGrowth = width(1);
    public static final WidthAttribute bonusLevelPeriod = width(5);
    public static final WidthAttribute levelMinutes = width(3);

    // board play
    public static final SlotAttribute BASE_SPEED = slot(1);
    public static final SlotAttribute CELL_DELAY = slot(0.02f);
    public static final WidthAttribute MIN_EXTRA_MOVES = width(1);
    public static final WidthAttribute MAX_EXTRA_MOVES = width(3);

    /**
     * Puts the table's rows into the registry, one per key, in key order.
     */
    public static void register(Registry registry) {
        registry.entries = new PrintList<>(rows);
    }
}
