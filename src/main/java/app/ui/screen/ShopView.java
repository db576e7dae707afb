/*
 * Drives the shop, with every handler reading and writing the SaveData held in
 * Globals.progressTracker.value. Opening freezes game time and fills the shop from the saved
 * counters, and closing restores time and returns to the play screen with the coin total. The two
 * watch handlers pass a reward handler to Globals.showAdCallback, and that reward handler adds a
 * configured amount, saves, logs text and updates the shop. The five buy handlers each check coins
 * against a price, spend it, add purchaseAmount, refresh both screens, play a sound, save and show
 * a purchase message.
 */
package app.ui.screen;

import app.core.GameState;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.SaveData;
import app.game.TextKeys;
import app.model.EntryBuilder;
import app.screens2.ShopScreen;
import app.tile.IntKey;
import callback.BindingResult;
import game.play.PlayModule;
import game.util.GameTime;
import java.util.Objects;
import runtime.Bootstrap;

/**
 * Shop and reward handlers. Every one casts Globals.progressTracker.value to SaveData, so a target
 * of any other type throws ClassCastException.
 */
public class ShopView extends PlayModule<ShopView, ShopScreen> {

    // Stops game time and shows the shop with the saved counts
    public BindingResult openAction = new BindingResult() {
        // setCounts is called on whatever openScreen returns, so the counters are filled only
        // after the screen has been opened.
        @Override
        public void run() {
            // Must pair with closeAction, which sets the scale back to 1.0. Nothing else here
            // restores it.
            GameTime.timeScale = 0.0f;
            // The arguments go in the order coins, searchCount, paintCount, clockCount, bombCount, extraCount,
            // which must match setCounts' parameter order.
            GameGlobals.shopScreen
                .openScreen()
                .setCounts(
                    ((SaveData) Globals.progressTracker.value).coins.getValue().intValue(),
                    ((SaveData) Globals.progressTracker.value).searchCount.getValue().intValue(),
                    ((SaveData) Globals.progressTracker.value).paintCount.getValue().intValue(),
                    ((SaveData) Globals.progressTracker.value).clockCount.getValue().intValue(),
                    ((SaveData) Globals.progressTracker.value).bombCount.getValue().intValue(),
                    ((SaveData) Globals.progressTracker.value).extraCount.getValue().intValue()
                );
        }
    };

    // Restarts game time and refreshes the play screen with the coin count
    public BindingResult closeAction = new BindingResult() {
        @Override
        public void run() {
            // This undoes the zero scale set by openAction.
            GameTime.timeScale = 1.0f;
            // The play screen is reopened first, and only its coin count is refreshed here; the
            // other counters are kept current by the buy handlers.
            GameGlobals.playScreen.openScreen();
            // The coin count comes from coins, the same counter the buy handlers spend from.
            GameGlobals.playScreen.setCoinCountAnimated(((SaveData) Globals.progressTracker.value).coins.getValue().intValue());
        }
    };

    public BindingResult watchSearchAction = new BindingResult() {
        @Override
        public void run() {
            // The ad callback is searchRewardAction. The reward is granted only when that handler runs,
            // not here.
            Globals.showAdCallback(getSearchRewardAction(ShopView.this));
        }
    };

    /**
     * The total shown at the end is read back after the add, so it already includes the reward.
     */
    public BindingResult searchRewardAction = new BindingResult() {
        @Override
        public void run() {
            ((SaveData) Globals.progressTracker.value).searchCount.add(Globals.readInt(TextKeys.searchRewardAmount));
            // Saving straight after the add means the reward stays persisted even if the log or
            // display steps below throw.
            Globals.progressTracker.saveValue();
            // getCallbackA resolves to createCallbackA, which returns null, so this event is
            // logged with a null second argument.
            Globals.logEvent(
                Globals.readString(TextKeys.searchRewardText),
                getCallbackA(ShopView.this)
            );
            GameGlobals.shopScreen.showSearchReward(((SaveData) Globals.progressTracker.value).searchCount.getValue().intValue());
        }
    };

    public BindingResult watchClockAction = new BindingResult() {
        @Override
        public void run() {
            // getClockRewardAction hands over clockRewardAction, which grants the clock reward.
            Globals.showAdCallback(getClockRewardAction(ShopView.this));
        }
    };

    /**
     * Mirrors searchRewardAction for clockCount, using clockRewardAmount and clockRewardText;
     * getCallbackB likewise yields null.
     */
    public BindingResult clockRewardAction = new BindingResult() {
        @Override
        public void run() {
            ((SaveData) Globals.progressTracker.value).clockCount.add(Globals.readInt(TextKeys.clockRewardAmount));
            Globals.progressTracker.saveValue();
            Globals.logEvent(
                Globals.readString(TextKeys.clockRewardText),
                getCallbackB(ShopView.this)
            );
            GameGlobals.shopScreen.showClockReward(((SaveData) Globals.progressTracker.value).clockCount.getValue().intValue());
        }
    };

    // Each buy handler spends the item's price in coins, if there are enough, and grants the item
    public BindingResult buySearchAction = new BindingResult() {
        @Override
        public void run() {
            // Each item adds purchaseAmount to its own counter: search to
            // searchCount, paint to paintCount, clock to clockCount, bomb to bombCount, extra to extraCount.
            Integer integer = ((SaveData) Globals.progressTracker.value).coins.getValue();
            // The price is read through readInt twice from this key, once for the check and once
            // for the subtraction.
            IntKey price = TextKeys.searchPrice;

            // The check is inclusive: with 50 coins and a price of 50 the purchase goes through
            // and leaves 0, while 49 coins skip the whole block with no sound, save or message.
            if (integer.compareTo(Integer.valueOf(Globals.readInt(price))) >= 0) {
                ((SaveData) Globals.progressTracker.value).coins.subtract(Globals.readInt(price));
                ((SaveData) Globals.progressTracker.value).searchCount.add(Globals.readInt(TextKeys.purchaseAmount));
                // The shop labels are set from the stored values after the change, so they show
                // the totals after the purchase.
                GameGlobals.shopScreen.setSearchCounts(((SaveData) Globals.progressTracker.value).searchCount.getValue().intValue());
                GameGlobals.shopScreen.setCoinCount(((SaveData) Globals.progressTracker.value).coins.getValue().intValue());
                GameGlobals.shopScreen.pulseSearchBuyLabel();

                // Throws NullPointerException when gameConfig.buySound is null, which stops the
                // handler before the sound, the play-screen update, the save and the message.
                Objects.requireNonNull(GameState.gameConfig.buySound);
                Globals.playSound("minibuy");
                // Keeps the play screen's counter in step with the shop; closeAction refreshes
                // only coins, so without this line the play screen would show the old count after
                // closing.
                GameGlobals.playScreen.setSearchCount(((SaveData) Globals.progressTracker.value).searchCount.getValue().intValue());

                // The save comes after all display updates; coins and counts were already changed
                // in memory above.
                Globals.progressTracker.saveValue();
                // Goes through showPurchaseMessage, which puts boughtPrefixText in front of this
                // text.
                notifyPurchase(ShopView.this, Globals.readString(TextKeys.searchBoughtText));
            }
        }
    };

    /**
     * Same flow as buySearchAction with paintPrice and paintCount; the shop setter is
     * setPaintCount and the pulse is pulsePaintLabel.
     */
    public BindingResult buyPaintAction = new BindingResult() {
        @Override
        public void run() {
            Integer integer = ((SaveData) Globals.progressTracker.value).coins.getValue();
            IntKey price = TextKeys.paintPrice;

            if (integer.compareTo(Integer.valueOf(Globals.readInt(price))) >= 0) {
                ((SaveData) Globals.progressTracker.value).coins.subtract(Globals.readInt(price));
                ((SaveData) Globals.progressTracker.value).paintCount.add(Globals.readInt(TextKeys.purchaseAmount));
                GameGlobals.shopScreen.setPaintCount(((SaveData) Globals.progressTracker.value).paintCount.getValue().intValue());
                GameGlobals.shopScreen.setCoinCount(((SaveData) Globals.progressTracker.value).coins.getValue().intValue());
                GameGlobals.shopScreen.pulsePaintLabel();
                Objects.requireNonNull(GameState.gameConfig.buySound);
                Globals.playSound("minibuy");
                GameGlobals.playScreen.setPaintCount(((SaveData) Globals.progressTracker.value).paintCount.getValue().intValue());
                Globals.progressTracker.saveValue();
                notifyPurchase(ShopView.this, Globals.readString(TextKeys.paintBoughtText));
            }
        }
    };

    public BindingResult buyClockAction = new BindingResult() {
        @Override
        public void run() {
            Integer integer = ((SaveData) Globals.progressTracker.value).coins.getValue();
            IntKey price = TextKeys.clockPrice;

            // Same price check and spend-then-grant order as buySearchAction.
            if (integer.compareTo(Integer.valueOf(Globals.readInt(price))) >= 0) {
                ((SaveData) Globals.progressTracker.value).coins.subtract(Globals.readInt(price));
                ((SaveData) Globals.progressTracker.value).clockCount.add(Globals.readInt(TextKeys.purchaseAmount));

                GameGlobals.shopScreen.setClockCounts(((SaveData) Globals.progressTracker.value).clockCount.getValue().intValue());
                GameGlobals.shopScreen.setCoinCount(((SaveData) Globals.progressTracker.value).coins.getValue().intValue());
                GameGlobals.shopScreen.pulseClockBuyLabel();
                Objects.requireNonNull(GameState.gameConfig.buySound);
                Globals.playSound("minibuy");
                GameGlobals.playScreen.setClockCount(((SaveData) Globals.progressTracker.value).clockCount.getValue().intValue());
                Globals.progressTracker.saveValue();
                notifyPurchase(ShopView.this, Globals.readString(TextKeys.clockBoughtText));
            }
        }
    };

    /**
     * Same flow with bombPrice and bombCount, using setBombCount and pulseBombLabel.
     */
    public BindingResult buyBombAction = new BindingResult() {
        @Override
        public void run() {
            Integer integer = ((SaveData) Globals.progressTracker.value).coins.getValue();
            IntKey price = TextKeys.bombPrice;

            if (integer.compareTo(Integer.valueOf(Globals.readInt(price))) >= 0) {
                ((SaveData) Globals.progressTracker.value).coins.subtract(Globals.readInt(price));
                ((SaveData) Globals.progressTracker.value).bombCount.add(Globals.readInt(TextKeys.purchaseAmount));
                GameGlobals.shopScreen.setBombCount(((SaveData) Globals.progressTracker.value).bombCount.getValue().intValue());
                GameGlobals.shopScreen.setCoinCount(((SaveData) Globals.progressTracker.value).coins.getValue().intValue());
                GameGlobals.shopScreen.pulseBombLabel();
                Objects.requireNonNull(GameState.gameConfig.buySound);
                Globals.playSound("minibuy");
                GameGlobals.playScreen.setBombCount(((SaveData) Globals.progressTracker.value).bombCount.getValue().intValue());
                Globals.progressTracker.saveValue();
                notifyPurchase(ShopView.this, Globals.readString(TextKeys.bombBoughtText));
            }
        }
    };

    /**
     * Same flow with extraPrice and extraCount; its shop pulse method is pulseExtra.
     */
    public BindingResult buyExtraAction = new BindingResult() {
        @Override
        public void run() {
            Integer integer = ((SaveData) Globals.progressTracker.value).coins.getValue();
            IntKey price = TextKeys.extraPrice;

            if (integer.compareTo(Integer.valueOf(Globals.readInt(price))) >= 0) {
                ((SaveData) Globals.progressTracker.value).coins.subtract(Globals.readInt(price));
                ((SaveData) Globals.progressTracker.value).extraCount.add(Globals.readInt(TextKeys.purchaseAmount));
                GameGlobals.shopScreen.setExtraCount(((SaveData) Globals.progressTracker.value).extraCount.getValue().intValue());
                GameGlobals.shopScreen.setCoinCount(((SaveData) Globals.progressTracker.value).coins.getValue().intValue());
                GameGlobals.shopScreen.pulseExtra();
                Objects.requireNonNull(GameState.gameConfig.buySound);
                Globals.playSound("minibuy");
                GameGlobals.playScreen.setExtraCount(((SaveData) Globals.progressTracker.value).extraCount.getValue().intValue());
                Globals.progressTracker.saveValue();
                notifyPurchase(ShopView.this, Globals.readString(TextKeys.extraBoughtText));
            }
        }
    };

    static {
        // Runs once when ShopView is initialized, before any instance's handler fields are
        // created.
        Bootstrap.ensureInitialized();
    }

    /**
     * Returns null, so getCallbackA passes null into the search reward's logEvent call.
     */
    public final EntryBuilder createCallbackA() {
        return null;
    }

    /**
     * Returns null, so the clock reward's logEvent call also receives null.
     */
    public final EntryBuilder createCallbackB() {
        return null;
    }

    public void onScreenUpdate() {
    }

    // Shows the purchase prefix text followed by the given text
    public final void showPurchaseMessage(String messageKey) {
        // The argument is appended as it is, not looked up as a key, directly after the prefix
        // with no separator; the buy handlers already pass text from readString.
        Globals.logEvent(Globals.readString(TextKeys.boughtPrefixText) + messageKey, null);
    }

    /**
     * These static accessors let the anonymous handlers reach sibling fields and methods through
     * ShopView.this.
     */
    public static BindingResult getSearchRewardAction(ShopView screen) {
        return screen.searchRewardAction;
    }

    public static BindingResult getClockRewardAction(ShopView screen) {
        return screen.clockRewardAction;
    }

    public static EntryBuilder getCallbackA(ShopView screen) {
        return screen.createCallbackA();
    }

    public static EntryBuilder getCallbackB(ShopView screen) {
        return screen.createCallbackB();
    }

    /**
     * Forwards to the instance's showPurchaseMessage; each buy handler calls it last, after
     * saving.
     */
    public static void notifyPurchase(ShopView screen, String key) {
        screen.showPurchaseMessage(key);
    }
}
