/*
 * Builds and drives the shop screen. layout creates a dimmed backdrop, an animated frame with
 * header and coin panel, and six rows: two free "Watch" rows and four paid rows. It stacks the
 * rows vertically inside a drag scroller and keeps their count labels and watch buttons in fields.
 * The set, pulse and show methods work only through those fields, so they depend on layout having
 * run first. onEnterScreen and onClose play the enter and drop animations on the same frame
 * player.
 */
package app.screens2;

import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.motion.Button;
import app.header.PanelHeader;
import app.scene4.ActorBuilder;
import app.screen.ModularScreen;
import app.ui.screen.ShopView;
import app.ui2.Styleable;
import app.widgets.DragScroller;
import app.widgets.LoadingIndicator;
import anim.timeline.AnimationPlayer;
import app.collections.IndexedValue;
import app.collections.PrintList;
import callback.BindingResult;
import game.play.Screen;
import game.util.Vector2;
import graphic.Image;
import graphic.TextLabel;
import runtime.StaticInit;

public class ShopScreen extends ModularScreen<ShopScreen, ShopView> {
    /**
     * Shows the coin total through defaultBoundsBuilder, unlike the row counts, which use
     * formatCount.
     */
    public TextLabel coinCountLabel;
    public TextLabel searchWatchLabel;
    public TextLabel clockWatchLabel;
    public TextLabel searchBuyLabel;
    public TextLabel clockBuyLabel;
    public TextLabel paintLabel;
    public TextLabel bombLabel;
    /**
     * Text child of the module rather than of a row; layout creates it disabled.
     */
    public TextLabel extraLabel;

    /**
     * Player on frame that runs both the enter and drop curves, with speed scaled like the frame
     * itself.
     */
    public AnimationPlayer frameAnim;
    public Image frame;

    public Button searchButton;
    /**
     * Indicator tied to searchButton; only the two watch buttons get one.
     */
    public LoadingIndicator searchButtonIndicator;
    public Button clockButton;
    public LoadingIndicator clockButtonIndicator;

    public DragScroller scroller;

    static {
        StaticInit.init();
    }

    /**
     * Node handles for one row. countLabel sits on the icon and starts as "x3" until a set method
     * overwrites it.
     */
    public static class ShopItem {
        public Image root;
        public Image icon;
        public TextLabel nameLabel;
        public TextLabel descLabel;
        public Button button;
        public Image goldCoinIcon;
        public TextLabel priceLabel;
        public TextLabel countLabel;

        static {
            StaticInit.init();
        }
    }

    /**
     * Builds one shop row under parent. A free row gets blue sprites, a "Watch" price label and no
     * coin icon, so goldCoinIcon stays null. A paid row shows price through
     * defaultBoundsBuilder.
     */
    public static ShopItem createShopItem(Styleable parent, BindingResult action, final Screen screen, String bitmapName, String name, String desc, int price, boolean free) {
        ShopItem shopItem = new ShopItem();
        shopItem.root = parent.addSprite(free ? "blueDarkPieceButton" : "shopPiece");

        shopItem.icon = shopItem.root.addSprite(bitmapName).setLeft(80).setNodeScale(1.6f);
        shopItem.countLabel = shopItem.icon.addText("x3", Globals.defaultFont).setNodePosition(35, 25).setNodeScale(0.27f);


        shopItem.nameLabel = shopItem.root.addText(name, Globals.defaultFont).alignRight().setNodeX(-150).setNodeY(32).setFontScale(0.65f);
        shopItem.descLabel = ((TextLabel) shopItem.root.addText(desc, Globals.defaultFont).setTint(Features.parseColor("d6ecff")).setFixedWidth(250).alignRight().setNodeX(-150).setNodeY(-20)).setFontScale(0.35f);
        shopItem.button = shopItem.root.addButton(free ? "shopPieceButtonBlue" : "shopPieceButton", action, screen).setRight(115);
        if (!free) {
            shopItem.goldCoinIcon = shopItem.button.addSprite("goldCoin").setLeft(40).setNodeScale(0.58f);
        }

        if (free) {
            shopItem.priceLabel = shopItem.button.addText("Watch", Globals.defaultFont).setNodeY(1).setNodeScale(0.52f);
        } else {
            // Paid rows show price in the shopCounter font, right-shifted to leave room for the
            // coin icon added above.
            shopItem.priceLabel = shopItem.button.addText(TextStyles.defaultBoundsBuilder.format(price), GameGlobals.shopCounter)
                    .setNodeY(1).setRight(25).alignLeft().setNodeScale(0.52f);
        }
        return shopItem;
    }

    @Override
    public void layout() {
        // Black tint at 0.7 alpha turns the panel into a dimming backdrop behind the frame.
        Image panel = (Image) module.addSprite(GameState.shopPanelName).resetClip().setAlphaLevel(0.7f);
        panel.setTint(TextStyles.black);
        frame = module.addSprite("shopFrame").setNodeScale(Globals.screenRatioFactor * 0.9f).setNodeY(Features.navBarHeight());

        frameAnim = frame.getOrAddComponent(AnimationPlayer.class).clearActions().useTimeOverride().setPlaybackSpeed(Globals.screenRatioFactor * 0.9f);
        PanelHeader.buildHeader(frame, "Shop").setYFromTop(100);

        Image coinPanel = (Image) frame.addSprite("shopScreen_coinPanel").setTop(175).setNodeScale(0.9f);
        coinPanel.addSprite("goldCoin").setLeft(0);

        // 123456 is only initial text; setCoinCount replaces it.
        coinCountLabel = coinPanel.addText(TextStyles.defaultBoundsBuilder.format(123456L), Globals.defaultFont).setRight(15)
                .alignLeft().setTint(Features.parseColor("467999")).setNodeScale(0.55f);
        // Rows hang from pieceParent2, under a 999x580 pieceParent1 lowered by 100, so the
        // scroller moves pieceParent2 alone.
        ActorBuilder parent = frame.createChild("pieceParent1").setY(-100).setSize(999, 580).createChild("pieceParent2");

        PrintList<ShopItem> items = new PrintList<>();
        // Free rows pass price 0, which is ignored because they print "Watch".
        ShopItem searchItem = items.add(createShopItem(parent, GameGlobals.shopView.watchSearchAction, this, "item_search", "Search", "Find a match of animal.", 0, true));
        ShopItem clockItem = items.add(createShopItem(parent, GameGlobals.shopView.watchClockAction, this, "icon_clock", "Time", "Fill the time bar of the level.", 0, true));

        // Each paid row's price argument is the int Globals.readInt returns for its count key.
        ShopItem searchBuyItem = items.add(createShopItem(parent, GameGlobals.shopView.buySearchAction, this, "item_search", "Search", "Find a match of animal.", Globals.readInt(TextKeys.searchCountKey), false));
        ShopItem clockBuyItem = items.add(createShopItem(parent, GameGlobals.shopView.buyClockAction, this, "icon_clock", "Time", "Fill the time bar of the level.", Globals.readInt(TextKeys.clockCountKey), false));
        ShopItem paintItem = items.add(createShopItem(parent, GameGlobals.shopView.buyPaintAction, this, "item_paint", "Color", "Change some animals to one type.", Globals.readInt(TextKeys.paintCountKey), false));
        ShopItem bombItem = items.add(createShopItem(parent, GameGlobals.shopView.buyBombAction, this, "item_bomb", "Bomb", "Destroy some animals.", Globals.readInt(TextKeys.bombCountKey), false));

        // Positions every row on Y from its index, the -150 spacing and the total of six, in the
        // order they were added.
        for (IndexedValue<ShopItem> i : items.entries()) {
            i.value.root.setNodeY(Features.spacedX(i.index, -150, i.total));
        }
        // Scrolls vertically between -210 and 210, bounded by the first row (search watch) and the
        // last (bomb).
        scroller = parent.getOrAddComponent(DragScroller.class).initVertical(this, -210, 210, 0).setStartBound(searchItem.root).setEndBound(bombItem.root).resetScroll();
        // The watch and buy rows for search share one count, as do the two clock rows;
        // setSearchCounts and setClockCounts write both labels.
        searchWatchLabel = searchItem.countLabel;
        clockWatchLabel = clockItem.countLabel;
        searchBuyLabel = searchBuyItem.countLabel;
        clockBuyLabel = clockBuyItem.countLabel;
        paintLabel = paintItem.countLabel;
        bombLabel = bombItem.countLabel;
        extraLabel = module.addTextChild().setEnabled(false);
        searchButton = searchItem.button;
        searchButtonIndicator = Features.indicatorFor(searchButton);

        clockButton = clockItem.button;
        clockButtonIndicator = Features.indicatorFor(clockButton);

        // The close button is added last, on the frame, so it sits outside the scrolled rows.
        frame.addButton( "closeButton", GameGlobals.shopView.closeAction, this).commitAction().setRightTop(20, 190).setNodeScale(0.65f);

    }

    @Override
    public void onEnterScreen() {
        frameAnim.start(TextStyles.animationCurves.enterScale);
        // Resets the list to the first row each time the screen is entered.
        scroller.scrollToItem(0);
        GameGlobals.hideBoard();
    }

    /**
     * extraCount goes to the hidden extraLabel; the other five go to the coin panel and row
     * labels.
     */
    public void setCounts(int coinCount, int searchCount, int paintCount, int clockCount, int bombCount, int extraCount) {
        setCoinCount(coinCount);
        setSearchCounts(searchCount);
        setPaintCount(paintCount);
        setClockCounts(clockCount);
        setBombCount(bombCount);
        setExtraCount(extraCount);
    }

    /**
     * One pending delayed reward shared by showSearchReward and showClockReward.
     */
    public ActorBuilder tempChild;

    // Applies the purchase feedback after a short delay, replacing any pending one.
    public void showSearchReward(final int count) {
        // Disposes a still-active pending reward. For example, showSearchReward(3) followed within
        // 0.5 s by showClockReward(5) runs only the clock update, leaving the search labels
        // unchanged.
        if (tempChild != null && tempChild.isActive()) tempChild.dispose();
        tempChild = frame.createChild("tempChild");
        tempChild.runAction(new BindingResult() {
            @Override
            public void run() {
                pulseSearchWatchLabel();
                Globals.playSound("minibuy");
                setSearchCounts(count);
                // Mirrors the new count onto the play screen, so both screens show the same value.
                GameGlobals.playScreen.setSearchCount(count);
            }
        }, 0.5f);
    }

    /**
     * Same delayed pattern as showSearchReward, for the clock rows.
     */
    public void showClockReward(final int count) {
        if (tempChild != null && tempChild.isActive()) tempChild.dispose();
        tempChild = frame.createChild("tempChild");
        tempChild.runAction(new BindingResult() {
            @Override
            public void run() {
                // Pulses the watch label, even though setClockCounts updates both clock labels.
                pulseClockWatchLabel();
                Globals.playSound("minibuy");
                ShopScreen.this.setClockCounts(count);
                GameGlobals.playScreen.setClockCount(count);
            }
        }, 0.5f);
    }

    @Override
    public void onUpdate() {
        // Each frame of the screen runs the shop view's own update.
        GameGlobals.shopView.onScreenUpdate();
    }

    @Override
    public void onClose() {
        frameAnim.start(TextStyles.animationCurves.drop);
        // Runs after the drop animation is started on the frame.
        frame.unlinkRemovedNodes();
    }

    public void pulseExtra() {
        pulseLabel(extraLabel);
    }

    public final void pulseLabel(TextLabel label) {

        // Starts a named timed child effect, offset to the label's centre and scaled by 2.
        label.addChildTimedAction("qiandaolibao").begin().setOffset(new Vector2(label.getCenter())).setNodeScale(2);
    }

    public void pulseBombLabel() {
        pulseLabel(bombLabel);
    }

    /**
     * Used for every row count, not only bombs; for example, 5 gives "x5" and -1 gives "x-1".
     */
    public final String formatCount(int bombCount) {
        return "x" + bombCount;
    }

    public void pulseSearchBuyLabel() {
        pulseLabel(searchBuyLabel);
    }

    public void pulseSearchWatchLabel() {
        pulseLabel(searchWatchLabel);
    }

    public void setExtraCount(int extraAwardCount) {
        extraLabel.setText(formatCount(extraAwardCount));
    }

    public void setCoinCount(int coinCount) {
        coinCountLabel.setText(TextStyles.defaultBoundsBuilder.format(coinCount));
    }

    public void setBombCount(int bombCount) {
        bombLabel.setText(formatCount(bombCount));
    }

    /**
     * A single search count updates both the watch row and the buy row.
     */
    public void setSearchCounts(int count) {
        searchWatchLabel.setText(formatCount(count));
        searchBuyLabel.setText(formatCount(count));
    }

    public void setPaintCount(int count) {
        paintLabel.setText(formatCount(count));
    }

    /**
     * A single clock count updates both the watch row and the buy row.
     */
    public void setClockCounts(int count) {
        clockWatchLabel.setText(formatCount(count));
        clockBuyLabel.setText(formatCount(count));
    }

    public void pulsePaintLabel() {
        pulseLabel(paintLabel);
    }

    /**
     * Pulses only the buy-row clock label; showClockReward pulses the watch label instead.
     */
    public void pulseClockBuyLabel() {
        pulseLabel(clockBuyLabel);
    }

    /**
     * This is the pulse that showClockReward runs after its 0.5 s delay.
     */
    public void pulseClockWatchLabel() {
        pulseLabel(clockWatchLabel);
    }
}
