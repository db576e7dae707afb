/*
 * Runs tile selection and matching on the play board. A tapped tile becomes the pending selection.
 * A second tile of the same kind, with matching bombed and painted flags, goes to the path finder,
 * and a found path leads to playTransition. That fires lasers and runs updateListener, which
 * clears both cells and awards score, moves, coins and time. It then saves board state and spawns
 * bombs or paint items, or signals completion. The frame counter grows with each match, feeds the
 * profit calculation, and goes back to 1 through resetListener, which the countdown built in
 * onInit schedules.
 */
package app.scene5;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.stage.Stage;
import app.util2.TaggedValue;
import board.Cell;
import board.Tile;
import callback.Action1;
import callback.Action5;
import callback.Binder1;
import callback.Binder5;
import callback.BindingResult;
import countdown.Countdown;
import game.util.RandomUtil;

public class Scene extends Stage<Scene> {

  static {
    ComponentHealth.allValid();
  }

  /**
   * The first tile of a pair waiting for its partner, or null when nothing is selected; transition
   * and resume set it back to null.
   */
  public Tile current;
  /**
   * Countdown built in onInit around resetListener; every match restarts it with the delay from
   * computeDelay.
   */
  public Countdown animation;

  /**
   * Set by pause and cleared by resume; onChange reads it to decide whether the controller must be
   * started before the tile is handled.
   */
  public boolean paused;

  /**
   * Position in the current run of matches, starting at 1; each match passes it to computeProfit
   * before incrementing it.
   */
  public int frame = 1;

  public Action5<Tile, Tile, Boolean, Boolean, Boolean> updateListener =
      new Action5<Tile, Tile, Boolean, Boolean, Boolean>() {
        @Override
        public void run(
            Tile o,
            Tile t1,
            Boolean bombed,
            Boolean autoShuffle,
            Boolean couldShuffle) {
          // A bomb's link skips a pair that the player has joined before it got there.
          if (!o.owner.hasTile() || !t1.owner.hasTile()) return;
          // The owners are captured before clearOwner so that the effects call at the end still
          // receives the cells the pair occupied.
          final Cell oo = o.owner;
          final Cell to = t1.owner;

          oo.clearOwner();
          to.clearOwner();

          // Frame is read before the increment below, so the first match of a run is scored with
          // 1; a profit of 3 gives a score of 30.
          final int profit = Features.computeProfit(frame, GameGlobals.comboMultiplier);
          final float score = 10 * profit;

          final int extraMoves =
              RandomUtil.randomInt(
                  Globals.readInt(TextKeys.MIN_EXTRA_MOVES),
                  Globals.readInt(TextKeys.MAX_EXTRA_MOVES));

          frame += 1;

          Globals.progressTracker.value.progress.level.score += score;
          Globals.progressTracker.value.progress.totalScore.add((long) score);
          // computeDelay resolves to the BASE_SPEED value whatever flags and frame are passed.
          animation.restartWithDuration(computeDelay(Scene.this, bombed, frame));

          Globals.progressTracker.value.progress.level.moves += extraMoves;
          Globals.progressTracker.value.coins.add(extraMoves);

          // The time bonus scales with the inner grid: 8 rows of 6 cells with a cell delay of 0.5
          // give 7 * 5 * 0.5 = 17.5.
          float ms =
              (GameGlobals.playBoard.cells.size() - 1)
                  * (GameGlobals.playBoard.cells.first().size() - 1)
                  * Globals.readFloat(TextKeys.CELL_DELAY);

          // Once the game clock has reached zero, no time is added unless the autoShuffle flag is
          // set.
          if (gameScreen().countdown.getTime() == 0 && !autoShuffle) {
            ms = 0;
          }

          gameScreen().addTime(ms);

          // The totals are read after the additions above, so they already include this match.
          effects().onMatch(
              oo,
              o,
              to,
              t1,
              score,
              profit,
              Globals.progressTracker.value.progress.totalScore.getValue().longValue(),
              Globals.progressTracker.value.coins.getValue().intValue(),
              bombed,
              couldShuffle);
        }

        @Override
        public BindingResult defer(Tile t1, Tile t2, Boolean t3, Boolean t4,
            Boolean t5) {
          return Binder5.bind(this, t1, t2, t3, t4, t5);
        }
      };

  public BindingResult resetListener =
      new BindingResult() {
        @Override
        public void run() {
          // Ends a run: the next match is scored as frame 1 again.
          frame = 1;
        }
      };

  public Action1<Tile> changeListener =
      new Action1<Tile>() {
        @Override
        public void accept(Tile powerupCell) {
          onChange(powerupCell);
        }

        @Override
        public BindingResult defer(Tile t1) {
          return Binder1.bind(this, t1);
        }
      };

  /**
   * On the first call the tile is stored. Picking the same tile again only highlights it again. A
   * different tile either completes a match or takes over as the selection.
   */
  public void select(Tile next) {
    if (current == null) {
      current = next;

      effects().highlightPiece(current);
    } else {
      if (current == next) {
        effects().highlightPiece(current);
      } else {
        // A pair qualifies only when the controller sees the same kind and both tiles agree on the
        // bombed and painted flags, so a bombed tile never pairs with a plain one.
        final boolean neighbour =
            getController().isSameKind(current, next)
                && current.bombed == next.bombed
                && current.painted == next.painted;

        if (neighbour) {
          final TaggedValue<PrintList<Cell>> result =
              finder().findBestPath(current, next);

          // An unset result means no connecting path, so the new tile simply becomes the
          // selection.
          if (result.isSet) {
            transition(next, result);
          } else {
            replaceCurrent(next);
          }
        } else {
          replaceCurrent(next);
        }
      }
    }
  }

  public final void transition(Tile next, TaggedValue<PrintList<Cell>> result) {
    // The selection is cleared before the transition runs, so a tile chosen during it starts a new
    // pair.
    final Tile cur = current;
    current = null;

    playTransition(cur, next, result, false, false);
  }

  public void pause() {
    paused = true;
    refreshAll();
  }

  /**
   * True while tile input is off: before play starts on a new board, and after stop.
   */
  public boolean isIdle() {
    return !paused;
  }

  /**
   * Starts play on a board that input has not reached yet: the level intro plays, then the
   * controller starts the timers, the power-ups and tile input.
   */
  public void advance() {
    // The intro is numbered from one, so a level index of 0 plays the intro for level 1; the
    // controller start is scheduled against what playLevelIntro returns.
    schedule(() -> getController().start(),
        effects().playLevelIntro(Globals.progressTracker.value.progress.levelIndex.getValue() + 1));
  }

  public void resume() {
    // A pending selection is dropped and unhighlighted, so a resumed game starts with no tile
    // chosen.
    if (current != null) {
      effects().deselectPiece(current);
      current = null;
    }

    paused = false;
  }

  public final void replaceCurrent(Tile next) {
    // select calls this only while current is set.
    effects().deselectPiece(current);
    current = next;
    effects().highlightPiece(current);
  }

  public void onChange(Tile next) {
    if (paused) {
      select(next);
    } else {
      // When not paused, the controller is started before the tile is processed.
      getController().start();
      select(next);
    }
  }

  public void playTransition(
      Tile current,
      Tile next,
      TaggedValue<PrintList<Cell>> explosion,
      boolean forcePower,
      boolean check) {
    // A bomb or paint follow-up needs both tiles flagged; one flagged tile is not enough.
    final boolean bombed = current.bombed && next.bombed;
    final boolean painted = current.painted && next.painted;

    effects().fireLasers(
        explosion.value,
        0.1F,
        current,
        false);

    // The last two arguments arrive in updateListener as autoShuffle and couldShuffle.
    updateListener.run(current, next, bombed, forcePower, check);

    // The state is saved after updateListener has cleared both cells, so the snapshot no longer
    // holds the pair.
    boardState().saveState();

    // Bombs take precedence over paint, and neither spawns once the controller has no tiles left;
    // in that case, or for a plain pair, the completion listener runs at once.
    if (bombed && getController().getTiles().size() > 0) {
      bombEffect().spawnBombs(
          current.owner,
          next.owner);
    } else if (painted && getController().getTiles().size() > 0) {
      paintEffect().spawnPaintItems(
          current.owner,
          next.owner,
          current.index);
    } else {
      getController().completionListener.run();
    }
  }

  /**
   * The bombed flag of the match is passed into computeSpeed's first parameter.
   */
  public static float computeDelay(Scene p, boolean autoShuffle, int frame) {
    float time = p.computeSpeed(autoShuffle, frame);

    return time;
  }

  @Override
  public void onInit() {
    animation =
        schedule(
            resetListener,
            1.0F).clearDestroyOnComplete();
  }

  /**
   * Both parameters are ignored, so the result is always the BASE_SPEED value.
   */
  public final float computeSpeed(boolean extreme, int frame) {
    final float baseRate = Globals.readFloat(TextKeys.BASE_SPEED);

    return baseRate;
  }

  public final void refreshAll() {
    for (Tile ufo : getController().getTiles()) {
      ufo.removeFromOwner();
    }
  }
}
