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
import app.ui.screen.UpgradeScreen;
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

/**
 * Shop screen with two free "Watch" rows and four paid rows. Search and time appear as both a free
 * and a paid row, so their counts are written to two labels each.
 */
public class ShopScreen extends ModularScreen<ShopScreen, UpgradeScreen> {
    public TextLabel coinCountLabel;
    public TextLabel searchLabel1;
    public TextLabel clockLabel1;
    public TextLabel searchLabel2;
    public TextLabel clockLabel2;
    public TextLabel paintLabel;
    public TextLabel bombLabel;
    public TextLabel extraLabel;

    public AnimationPlayer frameImage;
    public Image frame;

    public Button searchButton;
    public LoadingIndicator searchButtonEffect;
    public Button clockButton;
    public LoadingIndicator clockButtonEffect;

    public DragScroller scrollEffect;

    static {
        StaticInit.init();
    }

    public static class ShopItem {
        public Image root;
        public Image iconLabel;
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
     * coin icon, so goldCoinIcon stays null. A paid row shows unlockPrice through
     * defaultBoundsBuilder.
     */
    public static ShopItem createShopItem(Styleable parent, BindingResult wrapper, final Screen screen, String bitmapName, String name, String desc, int unlockPrice, boolean free) {
        ShopItem shopItem = new ShopItem();
        shopItem.root = parent.addTextStyled(free ? "blueDarkPieceButton" : "shopPiece");

        shopItem.iconLabel = shopItem.root.addTextStyled(bitmapName).setSpeed(80).setRadius(1.6f);
        // The count is a child of the icon so it moves with it. It reads "x3" until setCounts or a
        // set method overwrites it.
        shopItem.countLabel = shopItem.iconLabel.addText("x3", Globals.audioSystem).setOffsetXY(35, 25).setRadius(0.27f);


        shopItem.nameLabel = shopItem.root.addText(name, Globals.audioSystem).alignRight().setFrame(-150).setWeight(32).setWrapWidth(0.65f);
        shopItem.descLabel = ((TextLabel) shopItem.root.addText(desc, Globals.audioSystem).setTint(Features.parseColor("d6ecff")).setFixedWidth(250).alignRight().setFrame(-150).setWeight(-20)).setWrapWidth(0.35f);
        shopItem.button = shopItem.root.addNode(free ? "shopPieceButtonBlue" : "shopPieceButton", wrapper, screen).setCornerRadius(115);
        if (!free) {
            shopItem.goldCoinIcon = shopItem.button.addTextStyled("goldCoin").setSpeed(40).setRadius(0.58f);
        }

        if (free) {
            shopItem.priceLabel = shopItem.button.addText("Watch", Globals.audioSystem).setWeight(1).setRadius(0.52f);
        } else {
            shopItem.priceLabel = shopItem.button.addText(TextStyles.defaultBoundsBuilder.format(unlockPrice), GameGlobals.shopCounter)
                    .setWeight(1).setCornerRadius(25).alignLeft().setRadius(0.52f);
        }
        return shopItem;
    }

    @Override
    public void layout() {
        Image panel = (Image) module.addTextStyled(GameState.shopPanelName).resetClip().setAlphaLevel(0.7f);
        panel.setTint(TextStyles.black);
        frame = module.addSprite("shopFrame").setRadius(Globals.screenRatioFactor * 0.9f).setWeight(Features.navBarHeight());

        frameImage = frame.findComponent(AnimationPlayer.class).reset().useTimeOverride().setPlaybackSpeed(Globals.screenRatioFactor * 0.9f);
        PanelHeader.buildLevelPanel(frame, "Shop").setYFromTop(100);

        Image coinPanel = (Image) frame.addTextStyled("shopScreen_coinPanel").setTilt(175).setRadius(0.9f);
        coinPanel.addTextStyled("goldCoin").setSpeed(0);

        coinCountLabel = coinPanel.addText(TextStyles.defaultBoundsBuilder.format(123456L), Globals.audioSystem).setCornerRadius(15)
                .alignLeft().setTint(Features.parseColor("467999")).setRadius(0.55f);
        ActorBuilder parent = frame.findByName("pieceParent1").setY(-100).setSize(999, 580).findByName("pieceParent2");

        PrintList<ShopItem> items = new PrintList<>();
        // The order of adds sets each row's vertical slot in the loop below. The first and last
        // rows are also the scroll bounds.
        ShopItem searchItem = items.add(createShopItem(parent, GameGlobals.shopView.onRewardA, this, "item_search", "Search", "Find a match of animal.", 0, true));
        ShopItem clockItem = items.add(createShopItem(parent, GameGlobals.shopView.onRewardB, this, "icon_clock", "Time", "Fill the time bar of the level.", 0, true));

        // Paid rows take as their price the int stored under each item's key.
        ShopItem searchItem2 = items.add(createShopItem(parent, GameGlobals.shopView.onBuyA, this, "item_search", "Search", "Find a match of animal.", Globals.readIntValue(TextKeys.searchCountKey), false));
        ShopItem clockItem2 = items.add(createShopItem(parent, GameGlobals.shopView.onBuyC, this, "icon_clock", "Time", "Fill the time bar of the level.", Globals.readIntValue(TextKeys.clockCountKey), false));
        ShopItem paintItem = items.add(createShopItem(parent, GameGlobals.shopView.onBuyB, this, "item_paint", "Color", "Change some animals to one type.", Globals.readIntValue(TextKeys.paintCountKey), false));
        ShopItem bombItem = items.add(createShopItem(parent, GameGlobals.shopView.onBuyD, this, "item_bomb", "Bomb", "Destroy some animals.", Globals.readIntValue(TextKeys.bombCountKey), false));

        for (IndexedValue<ShopItem> i : items.entries()) {
            // Each row is placed by its index among all six entries with a step of -150. Inserting
            // a row shifts every row after it.
            i.value.root.setWeight(Features.offsetFor(i.index, -150, i.total));
        }
        // Scrolling is limited to -210..210 between searchItem and bombItem. A row added before
        // the first or after the last needs the bounds moved.
        scrollEffect = parent.getOrAddComponent(DragScroller.class).initVertical(this, -210, 210, 0).setStartBound(searchItem.root).setEndBound(bombItem.root).resetScroll();
        searchLabel1 = searchItem.countLabel;
        clockLabel1 = clockItem.countLabel;
        searchLabel2 = searchItem2.countLabel;
        clockLabel2 = clockItem2.countLabel;
        paintLabel = paintItem.countLabel;
        bombLabel = bombItem.countLabel;
        // extraLabel is not one of the rows and starts disabled. setExtraCount and pulseExtra
        // still write to it.
        extraLabel = module.getPaint().setEnabled(false);
        searchButton = searchItem.button;
        // Only the two free buttons get a loading indicator.
        searchButtonEffect = Features.indicatorFor(searchButton);

        clockButton = clockItem.button;
        clockButtonEffect = Features.indicatorFor(clockButton);

        frame.addNode( "closeButton", GameGlobals.shopView.onResumeBattle, this).commitAction().setSkew(20, 190).setRadius(0.65f);

    }

    @Override
    public void onEnterScreen() {
        frameImage.start(TextStyles.defaultEventRegistry.enterScale);
        // Every entry returns the list to the first row.
        scrollEffect.scrollToItem(0);
        GameGlobals.hideBusyIndicator();
    }

    /**
     * Order matters only for display. Each value goes to its own labels, and search and clock
     * update both of their rows.
     */
    public void setCounts(int coinCount, int searchCount, int paintCount, int clockCount, int bombCount, int extraCount) {
        setCoinCount(coinCount);
        setSearchCounts(searchCount);
        setPaintCount(paintCount);
        setClockCounts(clockCount);
        setBombCount(bombCount);
        setExtraCount(extraCount);
    }

    public ActorBuilder tempChild;

    // Applies the purchase feedback after a short delay, replacing any pending one.
    public void showSearchTemp(final int count) {
        if (tempChild != null && tempChild.isActive()) tempChild.dispose();
        tempChild = frame.findByName("tempChild");
        // count is captured when the call is made, so the update shows that value after the 0.5
        // delay.
        tempChild.runAction(new BindingResult() {
            @Override
            public void run() {
                pulseSearchLabel1();
                Globals.applyBrightness("minibuy");
                setSearchCounts(count);
                GameGlobals.playScreen.setSearchCount(count);
            }
        }, 0.5f);
    }

    /**
     * Same delayed pattern as showSearchTemp, for the clock rows.
     */
    public void showClockTemp(final int count) {
        if (tempChild != null && tempChild.isActive()) tempChild.dispose();
        tempChild = frame.findByName("tempChild");
        tempChild.runAction(new BindingResult() {
            @Override
            public void run() {
                pulseClockLabel1();
                Globals.applyBrightness("minibuy");
                ShopScreen.this.setClockCounts(count);
                GameGlobals.playScreen.setClockCount(count);
            }
        }, 0.5f);
    }

    @Override
    public void onHide() {
        // Leaving the screen resets the shop view's state.
        GameGlobals.shopView.reset2();
    }

    @Override
    public void onRestart() {
        frameImage.start(TextStyles.defaultEventRegistry.drop);
        frame.start();
    }

    public void pulseExtra() {
        pulseLabel(extraLabel);
    }

    /**
     * Plays the effect centered on the label's current position.
     */
    public final void pulseLabel(TextLabel label) {

        label.getBitmap("qiandaolibao").begin().setOffset(new Vector2(label.getCenter())).setRadius(2);
    }

    public void pulseBombLabel() {
        pulseLabel(bombLabel);
    }

    /**
     * Plain concatenation, for example 3 gives "x3" and 1200 gives "x1200" with no grouping.
     */
    public final String formatCount(int bombCount) {
        return "x" + bombCount;
    }

    public void pulseSearchLabel2() {
        pulseLabel(searchLabel2);
    }

    public void pulseSearchLabel1() {
        pulseLabel(searchLabel1);
    }

    public void setExtraCount(int extraAwardCount) {
        extraLabel.setText(formatCount(extraAwardCount));
    }

    public void setCoinCount(int coinCount) {
        // Unlike the item counts, coins go through defaultBoundsBuilder and get no "x" prefix.
        coinCountLabel.setText(TextStyles.defaultBoundsBuilder.format(coinCount));
    }

    public void setBombCount(int bombCount) {
        bombLabel.setText(formatCount(bombCount));
    }

    public void setSearchCounts(int count) {
        searchLabel1.setText(formatCount(count));
        searchLabel2.setText(formatCount(count));
    }

    public void setPaintCount(int count) {
        paintLabel.setText(formatCount(count));
    }

    public void setClockCounts(int count) {
        clockLabel1.setText(formatCount(count));
        clockLabel2.setText(formatCount(count));
    }

    public void pulsePaintLabel() {
        pulseLabel(paintLabel);
    }

    public void pulseClockLabel2() {
        pulseLabel(clockLabel2);
    }

    public void pulseClockLabel1() {
        pulseLabel(clockLabel1);
    }
}
