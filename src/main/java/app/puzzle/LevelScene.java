package app.puzzle;

import anim.timeline.AnimationPlayer;
import animdata.AnimationSet;
import app.Game;
import app.core.Globals;
import app.core.Features;
import app.game.GameGlobals;
import board.PowerupCell;
import board.Cell;
import callback.Callback;
import app.collections.IndexedValue;
import app.collections.PrintList;
import app.collections.Pair;
import ease.Ease;
import com.badlogic.gdx.graphics.Color;
import widgets.PathWidget;
import layout.Container;
import game.util.RandomUtil;
import game.util.Vector2;
import node.Actor;
import node.Entity;
import particle.ParticleEffect;
import function.ValueSupplier;
import app.stage.Stage;
import app.components.ComponentHealth;
import app.screens2.GameplayScreen;
import util.Audio;
import util.Styles;
import util.Util;
import widget.Label;
import widget.Panel;
import widget.Sprite;

import java.util.Iterator;

/**
 * Level scene. The static tuning fields are set once, when the class loads, from the device class.
 * All instances share them.
 */
public class LevelScene extends Stage<LevelScene> {
    public static float startOffset;
    public static float introCellScale;
    public static float primaryPercent;
    public static float secondaryPercent;
    public static boolean cellFlashEnabled;
    public static float cellFlashAlpha;
    public static Color selectedColor;
    public static Color selectedColorAlt;
    public static Color cellFlashColor;
    public static final PrintList<EffectSpec> matchEffects;
    public static final EffectSpec explodeEffect;
    public static final EffectSpec finalMatchEffect;
    public Label timeBonusLabel;
    public Callback glowTask = new Callback() {
        @Override
        public void run() {
            // The size and null checks keep an empty grid or an empty slot from adding a glow.
            PrintList<PowerupCell> pieces = LevelScene.this.getController().getCells();
            if (pieces.size() > 0) {
                PowerupCell piece = pieces.last();
                if (piece != null && piece.canGlow()) {
                    piece.addEffect("glowing_animate").setScale(3.0F);
                }
            }
        }
    };

    static {
        // Kept first, so the device checks and the Styles reads below run after it.
        ComponentHealth.allValid();
        startOffset = 0.0F;
        // Visual tuning depends on the device class
        if (Game.isLowEndDevice()) {
            introCellScale = 1.28F;
            primaryPercent = 100.0F;
            secondaryPercent = 95.0F;
            cellFlashEnabled = false;
            cellFlashAlpha = 0.0F;
            // In every branch selectedColorAlt and selectedColor get the same tint.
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
        EffectSpec[] specs = {new EffectSpec("mainbtn008", 4.5F), new EffectSpec("wuwuxiaochu1", 1.7F), new EffectSpec("qiandaolibao", 4.0F),
                new EffectSpec("baozou4p3", 1.2F), new EffectSpec("bombstar", 3.5F), new EffectSpec("EFF_GBox_Down", 0.9F)};
        matchEffects = new PrintList<>(specs);
        explodeEffect = new EffectSpec("mainbtn008_explode", 4.5F);
        finalMatchEffect = new EffectSpec("EFF_VEG_APERTURE01", 1.5F);
    }

    public static void showLevelPopup(Entity parent, int level) {
        // Offset by the screen offset so the popup lines up on screens of differing height.
        Sprite background = (Sprite) parent.addSprite("popUpLevel_bg").setY(-Util.screenOffsetY()).setScale(Audio.popupScale);
        addLevelTitle(background, "Level").setTopY(Game.uiScale * 287.0F);
        Sprite star = (Sprite) background.addSprite("popUpLevel_blueStar").setY(Game.uiScale * 57.0F);
        star.addText("" + level, Game.mainFont).setY(-7.0F).setFontScale(1.0F);
        Label startLabel = (Label) background.addLabel("Start!").setY(Game.uiScale * -149.0F).setColor(Features.parseColor("26a5bf"));
        AnimationPlayer player = (AnimationPlayer) background.getComponent(AnimationPlayer.class);
        AnimationSet animations = Styles.popupAnimations;
        // Background, star and label open at 0.1, 0.3 and 0.5 seconds, giving a staggered
        // entrance.
        background.schedule(player.setAnimation(animations.openAnimation).setAnimationScale(Audio.popupScale).startAnimation().setLooping()
                .setSpeed(0.8F).setStartDelay(0.1F).thenPlay(animations.idleAnimation), 2.0F);
        ((AnimationPlayer) star.getComponent(AnimationPlayer.class)).setAnimation(animations.openAnimation).startAnimation().setLooping().setStartDelay(0.3F);
        ((AnimationPlayer) startLabel.getComponent(AnimationPlayer.class)).setAnimation(animations.openAnimation).startAnimation().setLooping().setStartDelay(0.5F);
    }

    public static Container addLevelTitle(Entity parent, String title) {
        Container container = parent.addContainer("catTitle");
        // The two grass sprites sit at ±117. The right one is flipped with scaleX −1 to mirror the
        // left.
        container.addSprite("popUpLevel_grass").setXY(-117.0F * Game.uiScale, Game.uiScale * 90.0F);
        ((Sprite) container.addSprite("popUpLevel_grass").setXY(117.0F * Game.uiScale, Game.uiScale * 90.0F)).setScaleX(-1.0F);
        ((Sprite) container.addSprite("finishFrog").setXY(60.0F * Game.uiScale, Game.uiScale * 90.0F)).setScale(0.4F);
        ((Sprite) container.addSprite("finishBear").setXY(-30.0F * Game.uiScale, Game.uiScale * 90.0F)).setScale(0.4F);
        ((Sprite) container.addSprite("finishCat").setXY(-100.0F * Game.uiScale, Game.uiScale * 90.0F)).setScale(0.4F);
        ((Sprite) container.addSprite("finishRabbit").setXY(120.0F * Game.uiScale, Game.uiScale * 90.0F)).setScale(0.4F);
        container.addSprite("popUpLevel_bow").addLabel(title).setFontScale(0.7F);
        return container;
    }

    public void startGlowing() {
        // There are four repeating timers with jittered offsets: 2–3, 3–4, 4–5 and 5–6 seconds.
        // Each call adds four more, so calling this twice doubles the glow rate.
        schedule(glowTask, RandomUtil.nextFloat() + 2.0F).setRestartOnFinish();
        schedule(glowTask, RandomUtil.nextFloat() + 3.0F).setRestartOnFinish();
        schedule(glowTask, RandomUtil.nextFloat() + 4.0F).setRestartOnFinish();
        schedule(glowTask, RandomUtil.nextFloat() + 5.0F).setRestartOnFinish();
    }

    public void fireLasers(PrintList<Cell> tiles, float delay, PowerupCell piece, boolean follow) {
        for (Pair pair : tiles.adjacentPairs()) {
            ValueSupplier from;
            ValueSupplier to;
            if (follow) {
                // Endpoints track the tiles while the beam is shown
                from = new ValueSupplier<Vector2>() {
                    @Override
                    public Vector2 get() {
                        return ((Cell) pair.first).positionIn(Game.gameView.effectLayer);
                    }
                };
                to = new ValueSupplier<Vector2>() {
                    @Override
                    public Vector2 get() {
                        return ((Cell) pair.second).positionIn(Game.gameView.effectLayer);
                    }
                };
            } else {
                // Positions are sampled once here, so the beam stays where the tiles were when it
                // was fired.
                Vector2 start = ((Cell) pair.first).positionIn(Game.gameView.effectLayer);
                Vector2 end = ((Cell) pair.second).positionIn(Game.gameView.effectLayer);
                ValueSupplier fixedFrom = new ValueSupplier<Vector2>() {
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
                from = fixedFrom;
            }
            ((PathWidget.PathAction) Game.gameView.laserLayer.addContainer("laser").addComponent(PathWidget.class).initParts("beam", true)
                    .setEndpointSuppliers(from, to).setEaseMode(GameGlobals.audioManager.colorFor(piece.index))
                    .createAction(1.0F, 0.0F, 0.3F).delayBy(delay)).start();
        }
    }

    public void fireBeam(Entity source, PowerupCell piece) {
        // Both ends follow their entities for the life of the beam.
        Game.gameView.laserLayer.addComponent(PathWidget.class).initParts("beam", true).setEndpointSuppliers(new ValueSupplier<Vector2>() {
            @Override
            public Vector2 get() {
                return source.positionIn(Game.gameView.effectLayer);
            }
        }, new ValueSupplier<Vector2>() {
            @Override
            public Vector2 get() {
                return piece.positionIn(Game.gameView.effectLayer);
            }
        }).setEaseMode(GameGlobals.audioManager.colorFor(piece.index)).createAction(1.0F, 0.0F, 0.5F).delayBy(0.2F).launch();
    }

    public float playWinSequence(float delay) {
        // All audio stops before the win sounds, so nothing overlaps them.
        Globals.stopMusic();
        Globals.applyBrightness("Special & Powerup (41)");
        Globals.playSound("win_0", 0.7F, GameGlobals.soundManager);
        // Returns the time at which the tile wave ends.
        return waveTiles(delay);
    }

    public float playLevelIntro(int level) {
        Globals.playSound("Win sound 1", 0.1F, GameGlobals.soundManager);
        Globals.playSoundScaled("Revive heal 4", 0.1F, GameGlobals.soundManager, 0.7F);
        for (PrintList<Cell> row : GameGlobals.soundManager.cells) {
            Iterator<Cell> iterator = row.iterator();
            while (iterator.hasNext()) {
                Cell tile = iterator.next();
                // Each tile starts after a delay between 0.75 and 1.25 seconds, so the grid pops
                // in unevenly.
                float delay = RandomUtil.nextFloat() * 0.5F + 0.75F;
                tile.setScale(0.0F);
                tile.scaleXTo(0.3F, introCellScale, 1.0F).ease(Ease.springOut).delayBy(delay);
                tile.scaleYTo(0.3F, introCellScale, 1.0F).ease(Ease.springIn).delayBy(delay);
            }
        }
        showLevelPopup(Game.gameView, level);
        // A fixed duration, independent of the random tile delays.
        return 2.5F;
    }

    public void onMatch(Cell firstTile, PowerupCell firstPiece, Cell secondTile, PowerupCell secondPiece, float score, int combo, long points, int coins, boolean special,
            boolean bonus) {
        // On low-end and mid-range devices the flash is disabled and its alpha is 0.
        Panel.FadeTween firstFlash = ((Panel.FadeTween) ((Panel.FadeTween) firstTile.background.flash(1.0F, cellFlashAlpha, 0.2F).ease(Ease.fadeCurve)).delayBy(0.1F)).setFlashEnabled(cellFlashEnabled);
        firstFlash.setFlashRegion("cellWorld0").setFlashColor(cellFlashColor);
        Panel.FadeTween secondFlash = ((Panel.FadeTween) ((Panel.FadeTween) secondTile.background.flash(1.0F, cellFlashAlpha, 0.2F).ease(Ease.fadeCurve)).delayBy(0.1F)).setFlashEnabled(cellFlashEnabled);
        secondFlash.setFlashRegion("cellWorld0").setFlashColor(cellFlashColor);
        // Precedence is: final match over special, and special over a random pick. A random effect
        // is drawn even when it gets overridden.
        EffectSpec effect = matchEffects.random();
        if (special) {
            effect = explodeEffect;
        }
        // When no pieces remain in the grid, the final-match effect is used.
        if (getController().getCells().size() == 0) {
            effect = finalMatchEffect;
        }
        int comboLimit = Game.comboSoundCount;
        // The combo is clamped to 1..comboLimit to pick a sound. With a limit of 9, combo 0 plays
        // combo9_1 and combo 12 plays combo9_9.
        int comboLevel = Features.min(comboLimit, Features.max(1, combo));
        Util.tick();
        Globals.applyVolume("combo9_" + comboLevel, 0.75F);
        ((ParticleEffect) Game.gameView.effectLayer.addParticle(effect.name).setScale(effect.scale)).setPosition(firstTile.getCenter());
        ((ParticleEffect) Game.gameView.effectLayer.addParticle(effect.name).setScale(effect.scale)).setPosition(secondTile.getCenter());
        Entity firstSearch = firstPiece.searchEffect;
        if (firstSearch != null && firstSearch.isActive()) {
            firstPiece.searchEffect.fade(1.0F, 0.0F, 0.5F).start();
        }
        Entity secondSearch = secondPiece.searchEffect;
        if (secondSearch != null && secondSearch.isActive()) {
            secondPiece.searchEffect.fade(1.0F, 0.0F, 0.5F).start();
        }
        Entity firstGlow = firstPiece.glowEffect;
        if (firstGlow != null && firstGlow.isActive()) {
            firstPiece.glowEffect.fade(1.0F, 0.0F, 0.5F).start();
        }
        Entity secondGlow = secondPiece.glowEffect;
        if (secondGlow != null && secondGlow.isActive()) {
            secondPiece.glowEffect.fade(1.0F, 0.0F, 0.5F).start();
        }
        // The midpoint of the two tiles, used as the anchor for the floating score text.
        Vector2 middle = firstTile.getCenter().plus(secondTile.getCenter()).divide(2.0F);
        GameGlobals.playScreen.addScore(points);
        Globals.vibrate(120);
        // Coins fly from the matched tiles to the coin icon
        for (Integer integer : Features.range(!bonus && !special ? 4 : 1)) {
            int index = integer;
            float extraDelay = RandomUtil.nextFloat() * 0.35F;
            Actor screenActor = GameGlobals.playScreen;
            Sprite coin = (Sprite) screenActor.addSprite("goldCoin").setScale(Game.gameView.effectLayer.getScale() * 0.8F);
            // Even-indexed coins start at the second tile and odd ones at the first. A single coin
            // always starts at the second tile. The start is converted from the tile's parent
            // space to screen space.
            Vector2 start = secondTile.getParent().convertTo(index % 2 == 0 ? secondTile.getCenter() : firstTile.getCenter(), GameGlobals.playScreen);
            GameplayScreen gameScreen = GameGlobals.playScreen;
            // Coins start 1.5 to 1.85 seconds after the match, so the flights are staggered.
            coin.moveFromTo(start, gameScreen.coinIcon.positionIn(gameScreen).plus(GameGlobals.playScreen.coinIcon.center.scale(GameplayScreen.iconScale)), 0.25F, extraDelay + 1.5F)
                    .withPrevious().ease(Ease.arc).start().lastTween()
                    .onComplete(new Callback() {
                @Override
                public void run() {
                    Actor icon = GameGlobals.playScreen.coinIcon;
                    icon.addEffect("qiandaolibao").emit().setDuration(1.5F).setPosition(GameGlobals.playScreen.coinIcon.center);
                    // Only coin 0 credits the coins and plays the sound, so the award is given
                    // once whatever the coin count.
                    if (index == 0) {
                        GameGlobals.playScreen.addCoins(coins);
                        Globals.applyVolume("search", 0.2F);
                    }
                }
            });
        }
        schedule(new Callback() {
            @Override
            public void run() {
                Entity scoreText = Game.gameView.effectLayer.addContainer("child");
                scoreText.addBitmapText(Styles.scoreFormat.format(score), Game.mainFont).setFontScale(0.55F);
                scoreText.setPosition(middle).setRotation(15.0F).scaleFromTo(0.0F, 1.5F, 0.5F).ease(Ease.decelerate).moveBy(Vector2.up(80.0F), 2.0F).ease(Ease.linear)
                        .fade(1.0F, 0.0F, 0.5F).delayBy(0.5F).start();
            }
        }, 0.3F);
    }

    public final float waveTiles(float delay) {
        for (IndexedValue row : GameGlobals.soundManager.cells.entries()) {
            for (IndexedValue cell : (Iterable<IndexedValue>) ((PrintList) row.value).entries()) {
                // Alternate rows run in opposite directions
                ((Cell) cell.value).schedule(null, (row.index % 2 == 0 ? cell.index : cell.total - cell.index - 1) * 0.07F + delay).onComplete(new Callback() {
                    @Override
                    public void run() {
                        // The pop plays only for cells in the first row, once per cell.
                        if (row.index == 0) {
                            Globals.applyBrightness("Pop (1)");
                        }
                        // Empty tiles get no particle and no fade.
                        if (!((Cell) cell.value).isEmpty()) {
                            ((ParticleEffect) ((Cell) cell.value).getComponent(ParticleEffect.class)).setEffect("change_color_effect").playOnce().fire();
                            ((Cell) cell.value).fade(1.0F, 0.0F, 0.3F);
                        }
                    }
                });
            }
        }
        // The end time is taken from the first row's length, so every row is assumed to be that
        // long. With 8 cells and a delay of 1: 1 + 0.56 + 0.3 = 1.86.
        return delay + GameGlobals.soundManager.cells.first().size() * 0.07F + 0.3F;
    }

    public void highlightPiece(PowerupCell piece) {
        piece.highlighted = true;
        piece.owner.background.setColor(selectedColor);
        addSearchEffect(piece);
    }

    public void showHint(PowerupCell first, PowerupCell second) {
        Entity firstEffect = first.searchEffect;
        // True when there is no effect or it is inactive. An active hint effect is kept, not
        // duplicated.
        if (firstEffect == null || firstEffect != null && !firstEffect.isActive()) {
            first.searchEffect = addSearchEffect(first);
        }
        Entity secondEffect = second.searchEffect;
        if (secondEffect == null || secondEffect != null && !secondEffect.isActive()) {
            second.searchEffect = addSearchEffect(second);
        }
        Globals.applyBrightness("search");
    }

    public void addTimeBonus(float seconds) {
        // Bonuses under one second are ignored. The text truncates, so 12.9 shows "+12".
        if (seconds < 1.0F) {
            return;
        }
        // The burst is larger for bonuses of 60 seconds or more.
        GameGlobals.playScreen.timerView.addParticleEffect("change_color_effect").setEffectScale(seconds < 60.0F ? 1.4F : 3.0F).fire();
        // The label is created on first use and reused for later bonuses.
        if (timeBonusLabel == null) {
            Label label = GameGlobals.playScreen.timerView.getOverlay().createLabel(4.0F);
            (timeBonusLabel = label.setFontSize(8)).addIcon("icon_clock").setIconScale(0.6F).setIconOffsetX(-15.0F);
        }
        timeBonusLabel.setText("+" + (int) seconds);
        timeBonusLabel.getRoot().setVisible(true).setPosition(Vector2.ZERO).riseBy(40.0F, 2.0F).ease(Ease.linear).fade(1.0F, 0.0F, 1.0F).withPrevious().delayBy(1.0F).play();
    }

    public void selectPiece(PowerupCell piece) {
        piece.owner.background.setColor(selectedColor);
        piece.owner.refresh();
        Globals.applyBrightness("Pop (1)");
        Globals.vibrate(40);
    }

    public void fireBoosterBeams(PowerupCell first, PowerupCell second, boolean fromMain) {
        first.addEffect("qiandaolibao").setScale(2.0F);
        second.addEffect("qiandaolibao").setScale(2.0F);
        if (fromMain) {
            // fromMain picks mainBeamSource; otherwise altBeamSource is used. Both pieces get a
            // beam from the same source.
            fireBeam(GameGlobals.playScreen.mainBeamSource, first);
            fireBeam(GameGlobals.playScreen.mainBeamSource, second);
        } else {
            fireBeam(GameGlobals.playScreen.altBeamSource, first);
            fireBeam(GameGlobals.playScreen.altBeamSource, second);
        }
    }

    public static Entity addSearchEffect(PowerupCell piece) {
        // The effect holds for 10 seconds, then fades out over 0.5 seconds.
        return ((ParticleEffect.Fade) piece.addEffect("search_fx_3").setScale(2.5F).fadeEffect(1.0F, 0.0F, 0.5F).delayBy(10.0F)).start();
    }

    public boolean isHighlighted(PowerupCell piece) {
        return piece.highlighted;
    }

    public float waveAll() {
        return waveTiles(0.0F);
    }

    public float blinkPieces(PrintList<PowerupCell> pieces, float delay) {
        schedule(new Callback() {
            @Override
            public void run() {
                // Pieces fade out over 0.25 seconds and then fade back in over the next 0.25.
                for (PowerupCell piece : pieces) {
                    piece.hide(0.25F);
                }
                LevelScene.this.schedule(new Callback() {
                    @Override
                    public void run() {
                        for (PowerupCell piece : pieces) {
                            piece.show(0.25F);
                            piece.refresh();
                        }
                    }
                }, 0.25F);
            }
        }, delay);
        // The returned time is when the pieces are fully shown again.
        return delay + 0.5F;
    }

    public void deselectPiece(PowerupCell piece) {
        piece.owner.background.setColor(Styles.defaultTint);
    }

    /**
     * Pairs a particle effect name with the scale it is spawned at.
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
