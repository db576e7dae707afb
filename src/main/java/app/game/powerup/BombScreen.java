/*
 * Runs the bomb power-up. A paid use spends one bomb from the progress tracker, updates the play
 * screen's counter and applies a bomb to both tiles of every pair the finder collects. spawnBombs
 * animates bomb sprites from two cells toward pairs taken from the controller and schedules an
 * update for each pair. The auto flag lets runAutoBombs trigger a use, and with no bombs left the
 * shop opens instead.
 */
package app.game.powerup;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.collections.SymmetricPair;
import game.util.RandomUtil;
import board.Cell;
import board.Tile;
import interpolators.Interpolator;
import app.stage.Stage;

public class BombScreen extends Stage<BombScreen> {
  static { ComponentHealth.allValid(); }

  public boolean autoBombs;
  public int bombsUsed;

  /**
   * Applies a bomb animation by emitting an explosion from each swapped cell
   */
  public void spawnBombs(Cell back, Cell generated) {
    // Half the tile count, passed to takePairs only when the debug option for a full explosion is
    // on; for example, 40 tiles give 20.
    int full = getController().getTiles().size() / 2;
    int base =  Globals.readInt(TextKeys.GAME_BASE_BOMB_POWER);
    // The half-board count needs both the global flag and the debug option; otherwise the base
    // power read from the text settings is used.
    int factor = Globals.enabled && Globals.debugConfig.value.explodeFull.value ? full : base;
    for(SymmetricPair<Tile> pos : getController().takePairs(factor)) {
      // Drawn once per pair, from 2.1 up to 3.5 seconds (0.6 × 3.5 to 1 × 3.5), and shared by both
      // sprites and the scheduled update so they land together.
      float delay = RandomUtil.randomRange(0.6f, 1) * 3.5f;
      GameGlobals.playBoard.addSprite("item_bomb").setPositionTo(back.getNodePosition()).animatePosition(pos.first.getNodePosition(), 0.4f).setInitialDelay(delay).setInterpolation(Interpolator.QUAD_OUT).setDestroyOnComplete();
      GameGlobals.playBoard.addSprite("item_bomb").setPositionTo(generated.getNodePosition()).animatePosition(pos.second.getNodePosition(), 0.4f).setInitialDelay(delay).setInterpolation(Interpolator.QUAD_OUT).setDestroyOnComplete();
      schedule(linker().updateListener.defer(pos.first, pos.second, true, true, false), delay);
    }

    // Scheduled at 3.5 seconds, the top of the delay range, so it fires no earlier than any pair
    // update.
    schedule(getController().completionListener, 3.5f);
    Globals.playSound("Special & Powerup (12)");
  }

  public void runAutoBombs() {
    if(autoBombs) {
      useBombPowerup();
    }
  }

  public final void useBombPowerup() {
    if (Globals.progressTracker.value.bombCount.getValue().compareTo(0) > 0) {
      // With bombs left but a busy board, the use does nothing: no bomb is spent and the shop
      // stays closed.
      if (!getController().isBusy()) {
        Globals.progressTracker.value.bombCount.subtract(1);
        GameGlobals.playScreen.setBombCount(Globals.progressTracker.value.bombCount.getValue());

        // Beams are fired between the tiles of each pair and both tiles are bombed, but bombsUsed
        // grows by one per use, not per pair.
        for(SymmetricPair<Tile> pair : finder().collectMatches(0)) {
          effects().fireBoosterBeams(pair.first, pair.second, true);
          pair.first.applyBomb();
          pair.second.applyBomb();
        }

        Globals.playSound("Special & Powerup (13)");
        bombsUsed += 1;
      }
    }
    else {
      GameGlobals.shopView.openAction.run();
    }
  }

  public void disableAutoBombs() { autoBombs = false; }
  public void enableAutoBombs() { autoBombs = true; }
}
