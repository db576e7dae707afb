package app.game.powerup;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.collections.SymmetricPair;
import game.util.RandomUtil;
import board.Cell;
import board.PowerupCell;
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
    // Every chosen pair gets the same index, applied at that pair's own random delay between 2.1
    // and 3.5.
    for(SymmetricPair<PowerupCell> pos : getController().takePairs(-1).copy().truncate(GameGlobals.shopIndex)) {
      float delay = RandomUtil.randomRange(0.6f, 1) * 3.5f;
      GameGlobals.soundManager.addTextStyled("item_paint").setDuration(0.7f).setDelay(RandomUtil.randomRange(0, 360)).setPositionTo(back.getOrigin()).animatePosition(pos.first.getOrigin(), 0.4f).setInitialDelay(delay).setInterpolation(Interpolator.QUAD_OUT);
      GameGlobals.soundManager.addTextStyled("item_paint").setDuration(0.7f).setDelay(RandomUtil.randomRange(0, 360)).setPositionTo(generated.getOrigin()).animatePosition(pos.second.getOrigin(), 0.4f).setInitialDelay(delay).setInterpolation(Interpolator.QUAD_OUT);
      schedule(swapEffect.defer(pos.first, pos.second, index), delay);
    }
    // Set at 3.5, so it runs at or after every scheduled swap.
    schedule(getController().completionListener, 3.5f);
    Globals.applyBrightness("Special & Powerup (12)");
  }

  /**
   * Acts only while autoPaint is set, so with it off, nothing happens and even the shop stays
   * closed.
   */
  public void usePaintPowerup() {
    if(autoPaint) {
      if (Globals.inputManager.value.losses.getValue().compareTo(0) > 0) {
        // A busy board skips the use without spending a loss or opening the shop.
        if (!getController().isBusy()) {
          Globals.inputManager.value.losses.subtract(1);
          GameGlobals.playScreen.setPaintCount(Globals.inputManager.value.losses.getValue());

          ++paintsUsed;
          applyColorSwap();
        }

      } else {
        GameGlobals.shopView.onStartBattle.run();
      }
    }
  }

  /**
   * Marks each found pair with the flag false, then paints both cells.
   */
  public final void applyColorSwap() {
    for(SymmetricPair<PowerupCell> pair : finder().collectMatches(0)) {
      effects().fireBoosterBeams(pair.first, pair.second, false);
      pair.first.applyPaint();
      pair.second.applyPaint();
    }
    Globals.applyBrightness("Special & Powerup (13)");
  }


  public Action3<PowerupCell, PowerupCell, Integer> swapEffect = new Action3<PowerupCell, PowerupCell, Integer>() {
    @Override public void run(PowerupCell first, PowerupCell second, Integer index) {
      // Index and icon are set on both cells before either effect plays.
      first.setIndex(index);
      first.updateIcon();
      second.setIndex(index);
      second.updateIcon();

      first.getBitmap("change_color_effect");
      second.getBitmap("change_color_effect");

      Globals.applyBrightness("swap");
    }

    @Override public BindingResult defer(PowerupCell first, PowerupCell second, Integer index) {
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
