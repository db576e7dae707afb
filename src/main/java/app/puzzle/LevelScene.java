/*
 * Plays the visual and audio feedback of a tile-matching board: the level intro and popup, match
 * bursts with flying coins and score text, hints, selection tints, laser beams and the closing
 * wave over all cells. Tuning values chosen once per device tier in the static block are shared by
 * every instance and read by onMatch, playLevelIntro, highlightPiece and selectPiece. Most methods
 * reach the board and HUD through GameGlobals.playBoard and GameGlobals.playScreen, so both must
 * be set before these methods run. Timed steps are queued with the scene's own schedule or a
 * node's runAction. Several methods return the time in seconds at which their effects end.
 */
package app.puzzle;

import anim.timeline.AnimationPlayer;
import app.Game;
import actions.TimedAction;
import animation.AnimationCurves;
import app.core.TextStyles;
import app.scene4.ActorBuilder;
import app.ui2.Styleable;
import core.StringUtil;
import graphic.Image;
import graphic.TextLabel;
import interpolators.Interpolator;
import app.core.Globals;
import app.core.Features;
import app.game.GameGlobals;
import board.Tile;
import board.Cell;
import callback.Callback;
import app.collections.IndexedValue;
import app.collections.PrintList;
import app.collections.Pair;
import com.badlogic.gdx.graphics.Color;
import widgets.PathWidget;
import game.util.RandomUtil;
import game.util.Vector2;
import function.ValueSupplier;
import app.stage.Stage;
import app.components.ComponentHealth;
import app.screens2.GameplayScreen;
import util.Styles;

import java.util.Iterator;

/**
 * Effects on the play board. The static tuning fields are set once, when the class loads, from
 * the device class. All instances share them.
 */
public class LevelScene extends Stage<LevelScene> {
    public static float startOffset;
    /**
     * Final scale that each cell grows to during playLevelIntro: 1.28 on low-end devices, 0.99 on
     * mid-range and 0.95 otherwise.
     */
    public static float introCellScale;
    public static float primaryPercent;
    /**
     * Set per device tier; it drops to 95 only on low-end devices.
     */
    public static float secondaryPercent;
    /**
     * Gates the cell flash overlay in onMatch; it is true only on the top device tier.
     */
    public static boolean cellFlashEnabled;
    /**
     * Target alpha of the flash overlay in onMatch; it is 0 wherever the flash is disabled.
     */
    public static float cellFlashAlpha;
    /**
     * Tint applied to a piece's tile image by highlightPiece and selectPiece.
     */
    public static Color selectedColor;
    /**
     * Always assigned the same colour as selectedColor in the static block.
     */
    public static Color selectedColorAlt;
    public static Color cellFlashColor;
    /**
     * Pool that onMatch draws from at random; each entry pairs an effect name with the scale it is
     * spawned at.
     */
    public static final PrintList<EffectSpec> matchEffects;
    /**
     * Replaces the random pick for special matches in onMatch.
     */
    public static final EffectSpec explodeEffect;
    /**
     * Used when the controller's tile list is empty at match time; it is checked after the special
     * case, so it wins over explodeEffect.
     */
    public static final EffectSpec finalMatchEffect;
    /**
     * Created lazily by the first addTimeBonus call and reused by every later call.
     */
    public TextLabel timeBonusLabel;
    /**
     * Adds a glow effect at three times scale to the last tile in the controller's list;
     * startGlowing runs it repeatedly.
     */
    public Callback glowTask = new Callback() {
        @Override
        public void run() {
            PrintList<Tile> pieces = LevelScene.this.getController().getTiles();
            // Guards last() so that an empty list is skipped.
            if (pieces.size() > 0) {
                Tile piece = pieces.last();
                // Pieces that report they cannot glow are left alone.
                if (piece != null && piece.canGlow()) {
                    piece.addChildTimedAction("glowing_animate").setScale(3.0F);
                }
            }
        }
    };

    static {
        ComponentHealth.allValid();
        startOffset = 0.0F;
        // Visual tuning depends on the device class
        if (Game.isLowEndDevice()) {
            introCellScale = 1.28F;
            primaryPercent = 100.0F;
            secondaryPercent = 95.0F;
            cellFlashEnabled = false;
            cellFlashAlpha = 0.0F;
            selectedColorAlt = selectedColor = Styles.selectTint;
            cellFlashColor = Styles.defaultTint;
        } else if (Game.isMidRangeDevice()) {
            introCellScale = 0.99F;
            primaryPercent = 100.0F;
            secondaryPercent = 100.0F;
            cellFlashEnabled = false;
            cellFlashAlpha = 0.0F;
            selectedColorAlt = selectedColor = Styles.selectTintMid;
            cellFlashColor = Styles.defaultTint;
        } else {
            introCellScale = 0.95F;
            primaryPercent = 100.0F;
            secondaryPercent = 100.0F;
            cellFlashEnabled = true;
            cellFlashAlpha = 0.4F;
            selectedColorAlt = selectedColor = Styles.selectTint;
            cellFlashColor = Styles.flashTint;
        }
        // Each spec's scale is passed to setScale when onMatch spawns the effect by name.
        EffectSpec[] specs = {new EffectSpec("mainbtn008", 4.5F), new EffectSpec("wuwuxiaochu1", 1.7F), new EffectSpec("qiandaolibao", 4.0F),
                new EffectSpec("baozou4p3", 1.2F), new EffectSpec("bombstar", 3.5F), new EffectSpec("EFF_GBox_Down", 0.9F)};
        matchEffects = new PrintList<>(specs);
        explodeEffect = new EffectSpec("mainbtn008_explode", 4.5F);
        finalMatchEffect = new EffectSpec("EFF_VEG_APERTURE01", 1.5F);
    }

    /**
     * Builds the level popup on the parent: a background holding a title, a star showing the level
     * number and a label. It then animates them in and drops the background after two seconds.
     * Offsets are multiplied by Globals.screenRatioFactor so the layout keeps its proportions
     * across screen sizes.
     */
    public static void showLevelPopup(Styleable parent, int level) {
        // Shifted up by the top offset; the whole popup inherits this scale because every other
        // part hangs off this background.
        Image background = parent.addSprite("popUpLevel_bg").setY(-Features.getTopOffset()).setNodeScale(Globals.screenRatioFactor);
        addLevelTitle(background, "Level").setPositionTo(new Vector2(0.0F, Globals.screenRatioFactor * 287.0F));
        Image star = background.addSprite("popUpLevel_blueStar").setY(Globals.screenRatioFactor * 57.0F);
        // The level number sits on the star, nudged 7 units down from its centre.
        star.addText("" + level, Globals.defaultFont).setPosition(new Vector2(0.0F, -7.0F)).setNodeScale(1.0F);
        TextLabel startLabel = background.addText("Start!", Globals.defaultFont).setPosition(new Vector2(0.0F, Globals.screenRatioFactor * -149.0F)).setTint(Features.parseColor("26a5bf"));
        AnimationPlayer player = background.getOrAddComponent(AnimationPlayer.class);
        AnimationCurves animations = TextStyles.animationCurves;
        // Background, star and label open at 0.1, 0.3 and 0.5 seconds, giving a staggered
        // entrance; after 2 seconds the background drops to nothing, taking them with it.
        player.setClip(animations.enterScale).setPlaybackSpeed(0.8F).setStartDelay(0.1F).play();
        // Reuses the same player as the entrance, so the drop clip replaces enterScale after two
        // seconds.
        background.runAction(() -> player.setClip(animations.drop).play(), 2.0F);
        star.getOrAddComponent(AnimationPlayer.class).setClip(animations.enterScale).setStartDelay(0.3F).play();
        startLabel.getOrAddComponent(AnimationPlayer.class).setClip(animations.enterScale).setStartDelay(0.5F).play();
    }

    /**
     * Builds the decorated title as a new child of the parent and returns it, leaving placement to
     * the caller. It holds two grass sprites, four animal sprites in a row at 90 scaled units up,
     * and the title text on the bow sprite.
     */
    public static ActorBuilder addLevelTitle(Styleable parent, String title) {
        ActorBuilder container = parent.createChild("catTitle");
        container.addSprite("popUpLevel_grass").setX(-117.0F * Globals.screenRatioFactor).setY(Globals.screenRatioFactor * 90.0F);
        // A negative X scale mirrors the second grass sprite so the pair frames the title
        // symmetrically.
        container.addSprite("popUpLevel_grass").setX(117.0F * Globals.screenRatioFactor).setY(Globals.screenRatioFactor * 90.0F).setScaleX(-1.0F);
        container.addSprite("finishFrog").setX(60.0F * Globals.screenRatioFactor).setY(Globals.screenRatioFactor * 90.0F).setNodeScale(0.4F);
        container.addSprite("finishBear").setX(-30.0F * Globals.screenRatioFactor).setY(Globals.screenRatioFactor * 90.0F).setNodeScale(0.4F);
        container.addSprite("finishCat").setX(-100.0F * Globals.screenRatioFactor).setY(Globals.screenRatioFactor * 90.0F).setNodeScale(0.4F);
        container.addSprite("finishRabbit").setX(120.0F * Globals.screenRatioFactor).setY(Globals.screenRatioFactor * 90.0F).setNodeScale(0.4F);
        container.addSprite("popUpLevel_bow").addText(title, Globals.defaultFont).setNodeScale(0.7F);
        return container;
    }

    /**
     * Queues glowTask four times. Each schedule restarts itself when it finishes, with a period of
     * a fixed base (2 to 5 seconds) plus one random draw taken at scheduling time, so the glows
     * fall out of step. Every call adds four more repeating schedules.
     */
    public void startGlowing() {
        schedule(glowTask, RandomUtil.nextFloat() + 2.0F).setRestartOnFinish();
        schedule(glowTask, RandomUtil.nextFloat() + 3.0F).setRestartOnFinish();
        schedule(glowTask, RandomUtil.nextFloat() + 4.0F).setRestartOnFinish();
        schedule(glowTask, RandomUtil.nextFloat() + 5.0F).setRestartOnFinish();
    }

    /**
     * Draws one beam for each pair given by adjacentPairs, coloured from the piece's palette
     * index, with all beams sharing the same start delay. When follow is true the endpoints are
     * re-read on every get, so beams track moving cells. Otherwise the positions are captured now
     * and stay fixed.
     */
    public void fireLasers(PrintList<Cell> tiles, float delay, Tile piece, boolean follow) {
        for (Pair pair : tiles.adjacentPairs()) {
            ValueSupplier from;
            ValueSupplier to;
            if (follow) {
                // Endpoints track the tiles while the beam is shown
                from = new ValueSupplier<Vector2>() {
                    @Override
                    public Vector2 get() {
                        return ((Cell) pair.first).findAction(GameGlobals.playBoard);
                    }
                };
                to = new ValueSupplier<Vector2>() {
                    @Override
                    public Vector2 get() {
                        return ((Cell) pair.second).findAction(GameGlobals.playBoard);
                    }
                };
            } else {
                // Positions are taken in play-board coordinates because the beam is a child of the
                // play board.
                Vector2 start = ((Cell) pair.first).findAction(GameGlobals.playBoard);
                Vector2 end = ((Cell) pair.second).findAction(GameGlobals.playBoard);
                from = new ValueSupplier<Vector2>() {
                    @Override
                    public Vector2 get() {
                        return start;
                    }
                };
                to = new ValueSupplier<Vector2>() {
                    @Override
                    public Vector2 get() {
                        return end;
                    }
                };
            }
            // enableRemoveOnFinish detaches each beam once its action completes, so repeated calls
            // do not pile up laser nodes.
            GameGlobals.playBoard.addNamedChildWithComponent("laser", PathWidget.class).initParts("beam", true)
                    .setEndpointSuppliers(from, to).setColor1(GameGlobals.candyPalette.colorFor(piece.index))
                    .createAction(1.0F, 0.0F, 0.3F).setInitialDelay(delay).enableRemoveOnFinish();
        }
    }

    /**
     * Draws a single beam from a source node to a piece, starting after 0.2 seconds. Both
     * endpoints are looked up live in play-board coordinates, so the beam follows either node if
     * it moves.
     */
    public void fireBeam(Styleable source, Tile piece) {
        GameGlobals.playBoard.addNamedChildWithComponent("laser", PathWidget.class).initParts("beam", true).setEndpointSuppliers(new ValueSupplier<Vector2>() {
            @Override
            public Vector2 get() {
                return source.findAction(GameGlobals.playBoard);
            }
        }, new ValueSupplier<Vector2>() {
            @Override
            public Vector2 get() {
                return piece.findAction(GameGlobals.playBoard);
            }
        }).setColor1(GameGlobals.candyPalette.colorFor(piece.index)).createAction(1.0F, 0.0F, 0.5F).setInitialDelay(0.2F).enableRemoveOnFinish();
    }

    /**
     * Pauses the music, plays the win sounds and starts the wave over the board. It returns the
     * wave's end time, for example 1.86 for a delay of 1 on an 8-column board.
     */
    public float playWinSequence(float delay) {
        Globals.pauseMusic();
        Globals.playSound("Special & Powerup (41)");
        Globals.playSound("win_0", 0.7F, GameGlobals.playBoard);
        return waveTiles(delay);
    }

    /**
     * Shrinks every cell to zero scale and grows it back to introCellScale after its own random
     * delay, then opens the level popup. The returned 2.5 seconds is a constant and does not
     * depend on board size.
     */
    public float playLevelIntro(int level) {
        Globals.playSound("Win sound 1", 0.1F, GameGlobals.playBoard);
        Globals.playSoundScaled("Revive heal 4", 0.1F, GameGlobals.playBoard, 0.7F);
        for (PrintList<Cell> row : GameGlobals.playBoard.cells) {
            Iterator<Cell> iterator = row.iterator();
            while (iterator.hasNext()) {
                Cell tile = iterator.next();
                // The delay is 0.75 plus half a random draw; for example, a draw of 0.4 gives 0.95
                // seconds.
                float delay = RandomUtil.nextFloat() * 0.5F + 0.75F;
                // Zero scale hides the cell until its delayed grow begins.
                tile.setNodeScale(0.0F);
                tile.scaleTo(0.3F, introCellScale, 1.0F).setInterpolation(Interpolator.BACK_OUT).setInitialDelay(delay);
            }
        }
        showLevelPopup(GameGlobals.playBoard, level);
        return 2.5F;
    }

    /**
     * Plays all feedback for a matched pair: an optional cell flash, a burst at each tile, fades
     * of the pieces' search and glow effects, a vibration, coins flying to the HUD icon and a
     * rising score label.
     */
    public void onMatch(Cell firstTile, Tile firstPiece, Cell secondTile, Tile secondPiece, float score, int combo, long points, int coins, boolean special,
            boolean bonus) {
        if (cellFlashEnabled) {
            firstTile.addImage("cellWorld0").setTint(cellFlashColor).animate(1.0F, cellFlashAlpha, 0.2F);
            secondTile.addImage("cellWorld0").setTint(cellFlashColor).animate(1.0F, cellFlashAlpha, 0.2F);
        }
        // Priority runs from a random pool effect, to explodeEffect for special matches, to
        // finalMatchEffect when no tiles remain.
        EffectSpec effect = matchEffects.random();
        if (special) {
            effect = explodeEffect;
        }
        if (getController().getTiles().size() == 0) {
            effect = finalMatchEffect;
        }
        int comboLimit = Game.comboSoundCount;
        // Clamps the combo to the range 1 through Game.comboSoundCount; a combo of 0 picks sound
        // suffix 1.
        int comboLevel = Features.min(comboLimit, Features.max(1, combo));
        Globals.playSoundAtVolume("combo9_" + comboLevel, 0.75F);
        GameGlobals.playBoard.addChildTimedAction(effect.name).setScale(effect.scale).setPositionTo(firstTile.getNodePosition());
        GameGlobals.playBoard.addChildTimedAction(effect.name).setScale(effect.scale).setPositionTo(secondTile.getNodePosition());
        // Both the null check and the isActive check are needed, because showHint and
        // highlightPiece may never have attached an effect.
        if (firstPiece.searchEffect != null && firstPiece.searchEffect.isActive()) {
            firstPiece.searchEffect.fadeTo(1.0F, 0.0F, 0.5F);
        }
        if (secondPiece.searchEffect != null && secondPiece.searchEffect.isActive()) {
            secondPiece.searchEffect.fadeTo(1.0F, 0.0F, 0.5F);
        }
        if (firstPiece.glowEffect != null && firstPiece.glowEffect.isActive()) {
            firstPiece.glowEffect.fadeTo(1.0F, 0.0F, 0.5F);
        }
        if (secondPiece.glowEffect != null && secondPiece.glowEffect.isActive()) {
            secondPiece.glowEffect.fadeTo(1.0F, 0.0F, 0.5F);
        }
        // Midpoint of the two tiles, used later as the anchor for the score text.
        Vector2 middle = firstTile.getNodePosition().plus(secondTile.getNodePosition()).divide(2.0F);
        GameGlobals.playScreen.setTimeAnimated(points);
        Globals.vibrate(120);
        // Coins fly from the matched tiles to the coin icon
        for (Integer integer : Features.range(!bonus && !special ? 4 : 1)) {
            int index = integer;
            float extraDelay = RandomUtil.nextFloat() * 0.35F;
            Image coin = GameGlobals.playScreen.addSprite("goldCoin").setNodeScale(GameGlobals.playBoard.target.getScaleX() * 0.8F);
            // Even-indexed coins start at the second tile and odd-indexed ones at the first. The
            // position is converted from board to screen coordinates because the coin is a child
            // of the screen.
            Vector2 start = GameGlobals.playBoard.transform(index % 2 == 0 ? secondTile.getNodePosition() : firstTile.getNodePosition(), GameGlobals.playScreen);
            GameplayScreen gameScreen = GameGlobals.playScreen;
            coin.setPositionTo(start);
            // Each coin flies for 0.25 seconds after 1.5 seconds plus up to 0.35 random seconds,
            // so the coins arrive staggered.
            coin.animatePosition(gameScreen.coinIcon.findAction(gameScreen), 0.25F).setInterpolation(Interpolator.CIRC_OUT)
                    .setInitialDelay(extraDelay + 1.5F)
                    .setFinishListener(new Callback() {
                @Override
                public void run() {
                    Image icon = GameGlobals.playScreen.coinIcon;
                    icon.addChildTimedAction("qiandaolibao");
                    // Only coin 0 updates the coin count and plays the sound, so these happen once
                    // per match. Because of the random delays, coin 0 need not be the first to
                    // land.
                    if (index == 0) {
                        GameGlobals.playScreen.setCoinCountAnimated(coins);
                        Globals.playSoundAtVolume("search", 0.2F);
                    }
                }
            });
        }
        // The score text appears 0.3 seconds after the match. It grows to 1.5 scale over 0.5
        // seconds while tilted 15 degrees, rises 80 units over 2 seconds, and has faded out by the
        // 1-second mark.
        schedule(new Callback() {
            @Override
            public void run() {
                ActorBuilder scoreText = GameGlobals.playBoard.createChild("child");
                scoreText.addText(StringUtil.formatWithCommas(Features.roundValue(score)), Globals.defaultFont);
                scoreText.setPositionTo(middle).rotateBy(15.0F).scaleTo(0.0F, 1.5F, 0.5F).setInterpolation(Interpolator.QUAD_OUT);
                scoreText.moveTo(middle.plus(Vector2.up(80.0F)), 2.0F).setInterpolation(Interpolator.LINEAR);
                scoreText.fadeTo(1.0F, 0.0F, 0.5F).setInitialDelay(0.5F);
            }
        }, 0.3F);
    }

    /**
     * Schedules every cell at delay + step × 0.07 seconds. The step is the column index on even
     * rows and is reversed on odd rows; for example, column 0 of an odd 8-wide row fires at delay
     * + 0.49. Cells that are not untouched flash and fade out. The returned end time uses only the
     * width of the first row.
     */
    public final float waveTiles(float delay) {
        for (IndexedValue row : GameGlobals.playBoard.cells.entries()) {
            for (IndexedValue cell : (Iterable<IndexedValue>) ((PrintList) row.value).entries()) {
                // Alternate rows run in opposite directions
                ((Cell) cell.value).runAction(new Callback() {
                    @Override
                    public void run() {
                        // Only row 0 plays the pop sound, giving one sound per column step instead
                        // of one per cell.
                        if (row.index == 0) {
                            Globals.playSound("Pop (1)");
                        }
                        if (!((Cell) cell.value).isUntouched()) {
                            ((Cell) cell.value).addChildTimedAction("change_color_effect");
                            ((Cell) cell.value).fadeTo(1.0F, 0.0F, 0.3F);
                        }
                    }
                }, (row.index % 2 == 0 ? cell.index : cell.total - cell.index - 1) * 0.07F + delay);
            }
        }
        return delay + GameGlobals.playBoard.cells.first().size() * 0.07F + 0.3F;
    }

    /**
     * Sets the flag read by isHighlighted, applies the selection tint and adds a new search
     * effect. Unlike showHint, it does not check for an existing effect or store the new one in
     * searchEffect.
     */
    public void highlightPiece(Tile piece) {
        piece.highlighted = true;
        piece.owner.tileImage.setTint(selectedColor);
        addSearchEffect(piece);
    }

    /**
     * Adds a search effect only to a piece with no active one, so repeated hints do not stack. The
     * effect is stored in searchEffect so that onMatch can fade it.
     */
    public void showHint(Tile first, Tile second) {
        TimedAction firstEffect = first.searchEffect;
        if (firstEffect == null || !firstEffect.isActive()) {
            first.searchEffect = addSearchEffect(first);
        }
        TimedAction secondEffect = second.searchEffect;
        if (secondEffect == null || !secondEffect.isActive()) {
            second.searchEffect = addSearchEffect(second);
        }
        Globals.playSound("search");
    }

    /**
     * Shows a "+N" clock label that rises 40 units over 2 seconds and fades during its second
     * half. Bonuses under one second are ignored. Seconds are truncated, so 12.9 shows "+12".
     */
    public void addTimeBonus(float seconds) {
        if (seconds < 1.0F) {
            return;
        }
        // The burst on the progress label is larger for bonuses of a minute or more (scale 3.0
        // instead of 1.4).
        GameGlobals.playScreen.progressPercentLabel.addChildTimedAction("change_color_effect").setScale(seconds < 60.0F ? 1.4F : 3.0F);
        if (timeBonusLabel == null) {
            TextLabel label = GameGlobals.playScreen.progressPercentLabel.createChild("timeBonus").addText("", Globals.defaultFont);
            (timeBonusLabel = label).addSprite("icon_clock").setX(-15.0F).setNodeScale(0.6F);
        }
        timeBonusLabel.setText("+" + (int) seconds);
        // Re-enabling the label and resetting it to the origin lets every bonus replay the same
        // rise from the start.
        timeBonusLabel.setEnabled(true).setPositionTo(Vector2.ZERO);
        timeBonusLabel.animatePosition(Vector2.up(40.0F), 2.0F).setInterpolation(Interpolator.LINEAR);
        timeBonusLabel.fadeTo(1.0F, 0.0F, 1.0F).setInitialDelay(1.0F);
    }

    /**
     * Tints and refreshes the piece's owner, with a pop sound and a short vibration (40, against
     * 120 in onMatch).
     */
    public void selectPiece(Tile piece) {
        piece.owner.tileImage.setTint(selectedColor);
        piece.owner.refresh();
        Globals.playSound("Pop (1)");
        Globals.vibrate(40);
    }

    /**
     * Adds a burst at double scale to both pieces, then fires a beam to each from the chosen HUD
     * button.
     */
    public void fireBoosterBeams(Tile first, Tile second, boolean fromMain) {
        first.addChildTimedAction("qiandaolibao").setScale(2.0F);
        second.addChildTimedAction("qiandaolibao").setScale(2.0F);
        if (fromMain) {
            // fromMain picks the bomb button; otherwise the paint button is used. Both pieces get a
            // beam from the same source.
            fireBeam(GameGlobals.playScreen.bombButton, first);
            fireBeam(GameGlobals.playScreen.bombButton, second);
        } else {
            fireBeam(GameGlobals.playScreen.paintButton, first);
            fireBeam(GameGlobals.playScreen.paintButton, second);
        }
    }

    /**
     * The search effect fades out on its own 10 seconds after creation. It is returned so callers
     * such as showHint can keep a handle and fade it sooner.
     */
    public static TimedAction addSearchEffect(Tile piece) {
        TimedAction effect = piece.addChildTimedAction("search_fx_3").setScale(2.5F);
        effect.runAction(() -> effect.fadeTo(1.0F, 0.0F, 0.5F), 10.0F);
        return effect;
    }

    /**
     * Reads the flag set by highlightPiece; deselectPiece does not clear it.
     */
    public boolean isHighlighted(Tile piece) {
        return piece.highlighted;
    }

    /**
     * Runs the board wave with no lead-in delay and returns its end time.
     */
    public float waveAll() {
        return waveTiles(0.0F);
    }

    /**
     * After the delay, every piece slides in over 0.25 seconds, then slides out and refreshes 0.25
     * seconds later. For example, a delay of 1 slides in at 1, out at 1.25, and returns 1.5.
     */
    public float blinkPieces(PrintList<Tile> pieces, float delay) {
        schedule(new Callback() {
            @Override
            public void run() {
                for (Tile piece : pieces) {
                    piece.slideIn(0.25F);
                }
                LevelScene.this.schedule(new Callback() {
                    @Override
                    public void run() {
                        for (Tile piece : pieces) {
                            piece.slideOut(0.25F);
                            piece.refresh();
                        }
                    }
                }, 0.25F);
            }
        }, delay);
        return delay + 0.5F;
    }

    /**
     * Restores the default tint only; the highlighted flag and any search effect are left as they
     * are.
     */
    public void deselectPiece(Tile piece) {
        piece.owner.tileImage.setTint(Styles.defaultTint);
    }

    /**
     * Pairs a timed-effect name with the scale that onMatch passes to setScale when it spawns the
     * effect on the board.
     */
    public static class EffectSpec {
        public String name;
        public float scale;

        static {
            ComponentHealth.allValid();
        }

        public EffectSpec(String name, float scale) {
            this.name = name;
            this.scale = scale;
        }
    }
}
