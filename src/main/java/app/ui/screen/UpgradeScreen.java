package app.ui.screen;

import app.core.GameState;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.SaveData;
import app.game.TextKeys;
import app.model.EntryBuilder;
import app.screens2.ShopScreen;
import app.tile.WidthAttribute;
import callback.BindingResult;
import game.play.PlayModule;
import game.util.GameTime;
import java.util.Objects;
import runtime.Bootstrap;

/**
 * Shop and reward handlers. Every one casts Globals.progressTracker.value to SaveData, so a target
 * of any other type throws ClassCastException.
 */
public class UpgradeScreen extends PlayModule<UpgradeScreen, ShopScreen> {

    // Stops game time and shows the shop with the saved counts
    public BindingResult onStartBattle = new BindingResult() {
        @Override
        public void run() {
            // Must pair with onResumeBattle, which sets the scale back to 1.0. Nothing else here
            // restores it.
            GameTime.timeScale = 0.0f;
            // The arguments go in the order tries, wins, losses, deaths, creditsEarned, rescues,
            // which must match setCounts' parameter order.
            GameGlobals.shopScreen
                .refreshScreen()
                .setCounts(
                    ((SaveData) Globals.progressTracker.value).tries.getValue().intValue(),
                    ((SaveData) Globals.progressTracker.value).wins.getValue().intValue(),
                    ((SaveData) Globals.progressTracker.value).losses.getValue().intValue(),
                    ((SaveData) Globals.progressTracker.value).deaths.getValue().intValue(),
                    ((SaveData) Globals.progressTracker.value).creditsEarned.getValue().intValue(),
                    ((SaveData) Globals.progressTracker.value).rescues.getValue().intValue()
                );
        }
    };

    // Restarts game time and refreshes the play screen with the coin count
    public BindingResult onResumeBattle = new BindingResult() {
        @Override
        public void run() {
            // This undoes the zero scale set by onStartBattle.
            GameTime.timeScale = 1.0f;
            GameGlobals.playScreen.refreshScreen();
            // The coin count comes from tries, the same counter the buy handlers spend from.
            GameGlobals.playScreen.setCoinCountAnimated(((SaveData) Globals.progressTracker.value).tries.getValue().intValue());
        }
    };

    public BindingResult onRewardA = new BindingResult() {
        @Override
        public void run() {
            // The ad callback is onUpgradeA. The reward is granted only when that handler runs,
            // not here.
            Globals.showAdCallback(getUpgradeAction(UpgradeScreen.this));
        }
    };

    public BindingResult onUpgradeA = new BindingResult() {
        @Override
        public void run() {
            ((SaveData) Globals.progressTracker.value).wins.add(Globals.readInt(TextKeys.searchRewardAmount));
            Globals.progressTracker.saveValue();
            Globals.logEvent(
                Globals.readString(TextKeys.searchRewardText),
                getCallbackA(UpgradeScreen.this)
            );
            GameGlobals.shopScreen.showSearchTemp(((SaveData) Globals.progressTracker.value).wins.getValue().intValue());
        }
    };

    public BindingResult onRewardB = new BindingResult() {
        @Override
        public void run() {
            // getRewardAction hands over onUpgradeB, which grants the clock reward.
            Globals.showAdCallback(getRewardAction(UpgradeScreen.this));
        }
    };

    public BindingResult onUpgradeB = new BindingResult() {
        @Override
        public void run() {
            ((SaveData) Globals.progressTracker.value).deaths.add(Globals.readInt(TextKeys.clockRewardAmount));
            Globals.progressTracker.saveValue();
            Globals.logEvent(
                Globals.readString(TextKeys.clockRewardText),
                getCallbackB(UpgradeScreen.this)
            );
            GameGlobals.shopScreen.showClockTemp(((SaveData) Globals.progressTracker.value).deaths.getValue().intValue());
        }
    };

    // Each buy handler spends the item's price in coins, if there are enough, and grants the item
    public BindingResult onBuyA = new BindingResult() {
        @Override
        public void run() {
            // Coins are kept in tries. Each item adds purchaseAmount to its own counter: A to
            // wins, B to losses, C to deaths, D to creditsEarned, E to rescues.
            Integer integer = ((SaveData) Globals.progressTracker.value).tries.getValue();
            WidthAttribute price = TextKeys.searchPrice;

            // A balance exactly equal to the price is enough. With less, nothing changes and no
            // message is shown.
            if (integer.compareTo(Integer.valueOf(Globals.readInt(price))) >= 0) {
                ((SaveData) Globals.progressTracker.value).tries.subtract(Globals.readInt(price));
                ((SaveData) Globals.progressTracker.value).wins.add(Globals.readInt(TextKeys.purchaseAmount));
                GameGlobals.shopScreen.setSearchCounts(((SaveData) Globals.progressTracker.value).wins.getValue().intValue());
                GameGlobals.shopScreen.setCoinCount(((SaveData) Globals.progressTracker.value).tries.getValue().intValue());
                GameGlobals.shopScreen.pulseSearchLabel2();

                // Throws NullPointerException if buySound is null. By then the coins are already
                // spent and the counter raised, and the remaining display and message steps are
                // skipped.
                Objects.requireNonNull(GameState.gameConfig.buySound);
                Globals.playSound("minibuy");
                GameGlobals.playScreen.setSearchCount(((SaveData) Globals.progressTracker.value).wins.getValue().intValue());

                Globals.progressTracker.saveValue();
                // The shown text is boughtPrefixText followed by this item's text.
                notifyPurchase(UpgradeScreen.this, Globals.readString(TextKeys.searchBoughtText));
            }
        }
    };

    public BindingResult onBuyB = new BindingResult() {
        @Override
        public void run() {
            Integer integer = ((SaveData) Globals.progressTracker.value).tries.getValue();
            WidthAttribute price = TextKeys.paintPrice;

            if (integer.compareTo(Integer.valueOf(Globals.readInt(price))) >= 0) {
                ((SaveData) Globals.progressTracker.value).tries.subtract(Globals.readInt(price));
                ((SaveData) Globals.progressTracker.value).losses.add(Globals.readInt(TextKeys.purchaseAmount));
                GameGlobals.shopScreen.setPaintCount(((SaveData) Globals.progressTracker.value).losses.getValue().intValue());
                GameGlobals.shopScreen.setCoinCount(((SaveData) Globals.progressTracker.value).tries.getValue().intValue());
                GameGlobals.shopScreen.pulsePaintLabel();
                Objects.requireNonNull(GameState.gameConfig.buySound);
                Globals.playSound("minibuy");
                GameGlobals.playScreen.setPaintCount(((SaveData) Globals.progressTracker.value).losses.getValue().intValue());
                Globals.progressTracker.saveValue();
                notifyPurchase(UpgradeScreen.this, Globals.readString(TextKeys.paintBoughtText));
            }
        }
    };

    public BindingResult onBuyC = new BindingResult() {
        @Override
        public void run() {
            Integer integer = ((SaveData) Globals.progressTracker.value).tries.getValue();
            WidthAttribute price = TextKeys.clockPrice;

            // Same price check and spend-then-grant order as onBuyA.
            if (integer.compareTo(Integer.valueOf(Globals.readInt(price))) >= 0) {
                ((SaveData) Globals.progressTracker.value).tries.subtract(Globals.readInt(price));
                ((SaveData) Globals.progressTracker.value).deaths.add(Globals.readInt(TextKeys.purchaseAmount));

                GameGlobals.shopScreen.setClockCounts(((SaveData) Globals.progressTracker.value).deaths.getValue().intValue());
                GameGlobals.shopScreen.setCoinCount(((SaveData) Globals.progressTracker.value).tries.getValue().intValue());
                GameGlobals.shopScreen.pulseClockLabel2();
                Objects.requireNonNull(GameState.gameConfig.buySound);
                Globals.playSound("minibuy");
                GameGlobals.playScreen.setClockCount(((SaveData) Globals.progressTracker.value).deaths.getValue().intValue());
                Globals.progressTracker.saveValue();
                notifyPurchase(UpgradeScreen.this, Globals.readString(TextKeys.clockBoughtText));
            }
        }
    };

    public BindingResult onBuyD = new BindingResult() {
        @Override
        public void run() {
            Integer integer = ((SaveData) Globals.progressTracker.value).tries.getValue();
            WidthAttribute price = TextKeys.bombPrice;

            if (integer.compareTo(Integer.valueOf(Globals.readInt(price))) >= 0) {
                ((SaveData) Globals.progressTracker.value).tries.subtract(Globals.readInt(price));
                ((SaveData) Globals.progressTracker.value).creditsEarned.add(Globals.readInt(TextKeys.purchaseAmount));
                GameGlobals.shopScreen.setBombCount(((SaveData) Globals.progressTracker.value).creditsEarned.getValue().intValue());
                GameGlobals.shopScreen.setCoinCount(((SaveData) Globals.progressTracker.value).tries.getValue().intValue());
                GameGlobals.shopScreen.pulseBombLabel();
                Objects.requireNonNull(GameState.gameConfig.buySound);
                Globals.playSound("minibuy");
                GameGlobals.playScreen.setBombCount(((SaveData) Globals.progressTracker.value).creditsEarned.getValue().intValue());
                Globals.progressTracker.saveValue();
                notifyPurchase(UpgradeScreen.this, Globals.readString(TextKeys.bombBoughtText));
            }
        }
    };

    public BindingResult onBuyE = new BindingResult() {
        @Override
        public void run() {
            Integer integer = ((SaveData) Globals.progressTracker.value).tries.getValue();
            WidthAttribute price = TextKeys.extraPrice;

            if (integer.compareTo(Integer.valueOf(Globals.readInt(price))) >= 0) {
                ((SaveData) Globals.progressTracker.value).tries.subtract(Globals.readInt(price));
                ((SaveData) Globals.progressTracker.value).rescues.add(Globals.readInt(TextKeys.purchaseAmount));
                GameGlobals.shopScreen.setExtraCount(((SaveData) Globals.progressTracker.value).rescues.getValue().intValue());
                GameGlobals.shopScreen.setCoinCount(((SaveData) Globals.progressTracker.value).tries.getValue().intValue());
                GameGlobals.shopScreen.pulseExtra();
                Objects.requireNonNull(GameState.gameConfig.buySound);
                Globals.playSound("minibuy");
                GameGlobals.playScreen.setExtraCount(((SaveData) Globals.progressTracker.value).rescues.getValue().intValue());
                Globals.progressTracker.saveValue();
                notifyPurchase(UpgradeScreen.this, Globals.readString(TextKeys.extraBoughtText));
            }
        }
    };

    static {
        Bootstrap.ensureInitialized();
    }

    public final EntryBuilder createCallbackA() {
        return null;
    }

    public final EntryBuilder createCallbackB() {
        return null;
    }

    public void reset2() {
    }

    // Shows the purchase prefix text followed by the given text
    public final void showMessage2(String messageKey) {
        // The message is logged without a callback.
        Globals.logEvent(Globals.readString(TextKeys.boughtPrefixText) + messageKey, null);
    }

    /**
     * Static accessors return the handler fields of the screen that is passed in.
     */
    public static BindingResult getUpgradeAction(UpgradeScreen screen) {
        return screen.onUpgradeA;
    }

    public static BindingResult getRewardAction(UpgradeScreen screen) {
        return screen.onUpgradeB;
    }

    public static EntryBuilder getCallbackA(UpgradeScreen screen) {
        return screen.createCallbackA();
    }

    public static EntryBuilder getCallbackB(UpgradeScreen screen) {
        return screen.createCallbackB();
    }

    public static void notifyPurchase(UpgradeScreen screen, String key) {
        screen.showMessage2(key);
    }
}
