/*
 * Runs the paint power-up, which recolors tile pairs. spawnPaintItems sends paint sprites from two
 * cells toward up to paintPairCount pairs, schedules swapEffect for each pair at its sprite delay,
 * and then fires the controller's completion listener. usePaintPowerup acts only while autoPaint
 * is set: it spends one paint and calls applyColorSwap, or opens the shop when none are left.
 * swapEffect is a deferrable action, so it can run later with its bound tiles and color index.
 */
package app.game.powerup;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.collections.SymmetricPair;
import game.util.RandomUtil;
import board.Cell;
import board.Tile;
import callback.Action3;
import callback.Binder3;
import callback.BindingResult;
import interpolators.Interpolator;
import app.stage.Stage;

public class ColorSwapScreen extends Stage<ColorSwapScreen> {
  static { ComponentHealth.allValid(); }

  public boolean autoPaint;
  public int paintsUsed;

  public void spawnPaintItems(Cell back, Cell generated, int index) {
    // Pairs are taken with -1 and then cut to paintPairCount, so at most that many pairs get
    // sprites and a swap.
    for(SymmetricPair<Tile> pos : getController().takePairs(-1).copy().truncate(GameGlobals.paintPairCount)) {
      float delay = RandomUtil.randomRange(0.6f, 1) * 3.5f;
      GameGlobals.playBoard.addSprite("item_paint").setNodeScale(0.7f).setBottom(RandomUtil.randomRange(0, 360)).setPositionTo(back.getNodePosition()).animatePosition(pos.first.getNodePosition(), 0.4f).setInitialDelay(delay).setInterpolation(Interpolator.QUAD_OUT).setDestroyOnComplete();
      GameGlobals.playBoard.addSprite("item_paint").setNodeScale(0.7f).setBottom(RandomUtil.randomRange(0, 360)).setPositionTo(generated.getNodePosition()).animatePosition(pos.second.getNodePosition(), 0.4f).setInitialDelay(delay).setInterpolation(Interpolator.QUAD_OUT).setDestroyOnComplete();
      // The swap is scheduled at the same delay as this pair's two sprites, so the tiles change
      // color as the paint arrives.
      schedule(swapEffect.defer(pos.first, pos.second, index), delay);
    }
    schedule(getController().completionListener, 3.5f);
    Globals.playSound("Special & Powerup (12)");
  }

  public void usePaintPowerup() {
    // Unlike the bomb power-up, the whole use is gated on autoPaint; with it off, no paint is
    // spent and the shop does not open either.
    if(autoPaint) {
      if (Globals.progressTracker.value.paintCount.getValue().compareTo(0) > 0) {
        // A busy board skips the use without spending a paint or opening the shop.
        if (!getController().isBusy()) {
          Globals.progressTracker.value.paintCount.subtract(1);
          GameGlobals.playScreen.setPaintCount(Globals.progressTracker.value.paintCount.getValue());

          ++paintsUsed;
          applyColorSwap();
        }

      } else {
        GameGlobals.shopView.openAction.run();
      }
    }
  }

  /**
   * Paints both tiles of every pair from collectMatches(0) and fires beams with false as the third
   * argument. It spends nothing itself, so a direct call leaves the paint counter unchanged.
   */
  public final void applyColorSwap() {
    for(SymmetricPair<Tile> pair : finder().collectMatches(0)) {
      effects().fireBoosterBeams(pair.first, pair.second, false);
      pair.first.applyPaint();
      pair.second.applyPaint();
    }
    Globals.playSound("Special & Powerup (13)");
  }


  public Action3<Tile, Tile, Integer> swapEffect = new Action3<Tile, Tile, Integer>() {
    @Override public void run(Tile first, Tile second, Integer index) {
      // A pair that the player has broken, or that a deal has parted, before the paint got there is
      // skipped.
      if (!first.owner.hasTile() || !second.owner.hasTile() || first.index != second.index) return;
      // Both tiles get the same index, so the pair stays equal after painting, and each icon is
      // refreshed right after its index changes.
      first.setIndex(index);
      first.updateIcon();
      second.setIndex(index);
      second.updateIcon();

      first.addChildTimedAction("change_color_effect");
      second.addChildTimedAction("change_color_effect");

      Globals.playSound("swap");
    }

    // Binds the three arguments so that schedule can run this action later with them.
    @Override public BindingResult defer(Tile first, Tile second, Integer index) {
      return Binder3.bind(this, first, second, index);
    }
  };


  public void disableAutoPaint() {
    autoPaint = false;
  }

  public void enableAutoPaint() {
    autoPaint = true;
  }
}
