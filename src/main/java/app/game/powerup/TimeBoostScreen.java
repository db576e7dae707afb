package app.game.powerup;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.stage.Stage;

public class TimeBoostScreen extends Stage<TimeBoostScreen> {
  static { ComponentHealth.allValid(); }

  public boolean autoTimeBoost;
  public int timeBoostsUsed;

  public void runAutoTimeBoost() {
    if(autoTimeBoost) {
      useTimeBoostPowerup();
    }
  }

  public final void useTimeBoostPowerup() {
    if (Globals.progressTracker.value.deaths.getValue().compareTo(0) > 0) {
      // Any exception is dropped silently; a throw before the decrement leaves the count and timer
      // unchanged.
      try {
        float ETApre = gameScreen().boardView.getTime();
        // Only extend while at least 60 below the time limit
        if (ETApre < Globals.progressTracker.value.board.level.lives - 60) {
          Globals.progressTracker.value.deaths.subtract(1);

          GameGlobals.playScreen.setClockCount(Globals.progressTracker.value.deaths.getValue());

          gameScreen().updateProgress(GameGlobals.scale);
          ++timeBoostsUsed;
        }
      }
      catch(Exception e) {}
    }
    else {
      GameGlobals.shopView.onStartBattle.run();
    }
  }

  public void disableAutoTimeBoost() { autoTimeBoost = false; }
  public void enableAutoTimeBoost() { autoTimeBoost = true; }
}
