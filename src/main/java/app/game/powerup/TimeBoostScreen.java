/*
 * Adds time to the countdown as a paid power-up. A use spends one clock and adds timeBoostSeconds,
 * or opens the shop when no clocks are left, and runAutoTimeBoost uses one only while its flag is
 * set.
 */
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
    if (Globals.progressTracker.value.clockCount.getValue().compareTo(0) > 0) {
      try {
        float timeBefore = gameScreen().countdown.getTime();
        // Only extend while at least 60 below the time limit
        if (timeBefore < Globals.progressTracker.value.progress.level.timeLimit - 60) {
          Globals.progressTracker.value.clockCount.subtract(1);

          GameGlobals.playScreen.setClockCount(Globals.progressTracker.value.clockCount.getValue());

          gameScreen().addTime(GameGlobals.timeBoostSeconds);
          ++timeBoostsUsed;
        }
      }
      catch(Exception e) {}
    }
    else {
      GameGlobals.shopView.openAction.run();
    }
  }

  public void disableAutoTimeBoost() { autoTimeBoost = false; }
  public void enableAutoTimeBoost() { autoTimeBoost = true; }
}
