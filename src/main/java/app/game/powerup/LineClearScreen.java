package app.game.powerup;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.collections.Pair;
import board.PowerupCell;
import app.stage.Stage;

public class LineClearScreen extends Stage<LineClearScreen> {
  static { ComponentHealth.allValid(); }

  public boolean autoLineClear;
  public int lineClearsUsed;

  /**
   * Does nothing unless auto line clear is enabled.
   */
  public void runAutoLineClear() {
    if(autoLineClear) {
      useLineClearPowerup();
    }
  }

  public final void useLineClearPowerup() {
    // Spends one win per use with no busy-board check; with none left the shop opens instead.
    if (Globals.progressTracker.value.wins.getValue().compareTo(0) > 0) {
      Globals.progressTracker.value.wins.subtract(1);

      GameGlobals.playScreen.setSearchCount(Globals.progressTracker.value.wins.getValue());

      Pair<PowerupCell, PowerupCell> pair = finder().findFirstPair();
      effects().showHint(pair.first, pair.second);

      lineClearsUsed += 1;
    }
    else {
      GameGlobals.shopView.onStartBattle.run();
    }
  }

  public void disableAutoLineClear() { autoLineClear = false; }
  public void enableAutoLineClear() { autoLineClear = true; }
}
