package app.game.powerup;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import game.stage.Stage;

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
    if (Globals.inputManager.target.deaths.getValue().compareTo(0) > 0) {
      // Any exception is dropped silently; a throw before the decrement leaves the count and timer
      // unchanged.
      try {
        float ETApre = timer().clock.remaining();
        // Only extend while at least 60 below the time limit
        if (ETApre < Globals.inputManager.target.board.limits.timeLimit - 60) {
          Globals.inputManager.target.deaths.decrement(1);

          GameGlobals.playScreen.setTimeBoostCount(Globals.inputManager.target.deaths.getValue());

          timer().extend(GameGlobals.scale);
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
