/*
 * Manages a gem counter spent per round and a paid retry that refills it. retryWithGems spends one
 * extra from the progress tracker and calls resumeAfterRetry, which reloads the gems from
 * settings, adds time and refreshes the controller before running its completion listener. With no
 * extras left, the shop opens. beginRound spends one gem, refreshes the board and schedules a
 * transition on the first match found.
 */
package app.game.powerup;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.property.IntProperty;
import app.collections.PrintList;
import app.util2.TaggedValue;
import board.Cell;
import board.Tile;
import callback.BindingResult;
import app.stage.Stage;

public class GemRetryScreen extends Stage<GemRetryScreen> {
  static { ComponentHealth.allValid(); }

  public boolean autoRetry;
  public IntProperty gems = new IntProperty();

  public final void retryWithGems() {
    if(Globals.progressTracker.value.extraCount.getValue().compareTo(0) > 0) {
      Globals.progressTracker.value.extraCount.subtract(1);
      GameGlobals.playScreen.setExtraCount(Globals.progressTracker.value.extraCount.getValue());

      resumeAfterRetry();
    }
    else {
      GameGlobals.shopView.openAction.run();
    }
  }

  public void beginRound() {
    gems.subtract(1);

    getController().refresh();

    // The transition waits the default scale value when the global flag is on, or 0.2 otherwise.
    schedule(new BindingResult() {
      @Override public void run() {
        Selection selection = finder().findFirstMatch();
        linker().playTransition(selection.first, selection.second, selection.pairs, true, true);
      }
    }, Globals.enabled ? GameGlobals.getDefaultScale() : 0.2F);
  }

  public void runAutoRetry() {
    if(autoRetry) {
      retryWithGems();
    }
  }

  public final void resumeAfterRetry() {
    // Reload the gem count from settings and refill the timer
    gems.setValue(Globals.readInt(TextKeys.retryGems));

    gameScreen().addTime(1.0f);

    getController().refresh();
    // The completion listener runs only after the gem reload, the added time and the refresh, so
    // it sees the refilled state.
    getController().completionListener.run();
  }

  /**
   * True only for a positive count; zero or a negative count means no gems.
   */
  public boolean hasGems() { return gems.getValue().compareTo(0) > 0; }

  public void disableAutoRetry() { autoRetry = false; }
  public void enableAutoRetry() { autoRetry = true; }


  /**
   * Carries the two tiles and the tagged cell list that beginRound hands to playTransition.
   */
  public static class Selection {
    static { ComponentHealth.allValid(); }

    public board.Tile first, second; public TaggedValue<PrintList<board.Cell>> pairs;

    public Selection(Tile first, Tile second, TaggedValue<PrintList<Cell>> pairs) {
      this.first = first;
      this.second = second;
      this.pairs = pairs;
    }
  }
}
