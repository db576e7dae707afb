package app.game.powerup;

import app.components.ComponentHealth;
import app.core.Globals;
import app.game.GameGlobals;
import app.collections.Pair;
import board.Tile;
import app.stage.Stage;

public class SearchScreen extends Stage<SearchScreen> {
  static { ComponentHealth.allValid(); }

  public boolean autoSearch;
  public int searchesUsed;

  /**
   * Does nothing unless auto search is enabled.
   */
  public void runAutoSearch() {
    if(autoSearch) {
      useSearchPowerup();
    }
  }

  public final void useSearchPowerup() {
    // Spends one search per use with no busy-board check; with none left the shop opens instead.
    if (Globals.progressTracker.value.searchCount.getValue().compareTo(0) > 0) {
      Globals.progressTracker.value.searchCount.subtract(1);

      GameGlobals.playScreen.setSearchCount(Globals.progressTracker.value.searchCount.getValue());

      Pair<Tile, Tile> pair = finder().findFirstPair();
      effects().showHint(pair.first, pair.second);

      searchesUsed += 1;
    }
    else {
      GameGlobals.shopView.openAction.run();
    }
  }

  public void disableAutoSearch() { autoSearch = false; }
  public void enableAutoSearch() { autoSearch = true; }
}
