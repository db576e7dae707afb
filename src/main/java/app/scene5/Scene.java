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
import board.PowerupCell;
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

  public PowerupCell current;
  public Countdown animation;

  public boolean paused;

  public int frame = 1;

  public Action5<PowerupCell, PowerupCell, Boolean, Boolean, Boolean> updateListener =
      new Action5<PowerupCell, PowerupCell, Boolean, Boolean, Boolean>() {
        @Override
        public void run(
            PowerupCell o,
            PowerupCell t1,
            Boolean bombed,
            Boolean autoShuffle,
            Boolean couldShuffle) {
          final Cell oo = o.owner;
          final Cell to = t1.owner;

          oo.clearOwner();
          to.clearOwner();

          final int profit = Features.computeProfit(frame, GameGlobals.orangeCount);
          final float score = 10 * profit;

          final int extraMoves =
              RandomUtil.randomInt(
                  Globals.readIntValue(TextKeys.MIN_EXTRA_MOVES),
                  Globals.readIntValue(TextKeys.MAX_EXTRA_MOVES));

          frame += 1;

          Globals.inputManager.value.board.level.score += score;
          Globals.inputManager.value.board.coins.add((long) score);
          animation.restartWithDuration(computeDelay(Scene.this, bombed, frame));

          Globals.inputManager.value.board.level.moves += extraMoves;
          Globals.inputManager.value.tries.add(extraMoves);

          float ms =
              (GameGlobals.soundManager.cells.size() - 1)
                  * (GameGlobals.soundManager.cells.first().size() - 1)
                  * Globals.readFloatValue(TextKeys.CELL_DELAY);

          if (gameScreen().boardView.getTime() == 0 && !autoShuffle) {
            ms = 0;
          }

          gameScreen().updateProgress(ms);

          effects().onMatch(
              oo,
              o,
              to,
              t1,
              score,
              profit,
              Globals.inputManager.value.board.coins.getValue().longValue(),
              Globals.inputManager.value.tries.getValue().intValue(),
              bombed,
              couldShuffle);
        }

        @Override
        public BindingResult defer(PowerupCell t1, PowerupCell t2, Boolean t3, Boolean t4,
            Boolean t5) {
          return Binder5.bind(this, t1, t2, t3, t4, t5);
        }
      };

  public BindingResult resetListener =
      new BindingResult() {
        @Override
        public void run() {
          frame = 1;
        }
      };

  public Action1<PowerupCell> changeListener =
      new Action1<PowerupCell>() {
        @Override
        public void accept(PowerupCell powerupCell) {
          onChange(powerupCell);
        }

        @Override
        public BindingResult defer(PowerupCell t1) {
          return Binder1.bind(this, t1);
        }
      };

  public void select(PowerupCell next) {
    if (current == null) {
      current = next;

      effects().highlightPiece(current);
    } else {
      if (current == next) {
        effects().highlightPiece(current);
      } else {
        final boolean neighbour =
            getController().isSameRow(current, next)
                && current.bombed == next.bombed
                && current.painted == next.painted;

        if (neighbour) {
          final TaggedValue<PrintList<Cell>> result =
              finder().findBestPath(current, next);

          if (result.flag) {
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

  public final void transition(PowerupCell next, TaggedValue<PrintList<Cell>> result) {
    final PowerupCell cur = current;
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
    schedule(() -> getController().start(),
        effects().playLevelIntro(Globals.inputManager.value.board.stars.getValue() + 1));
  }

  public void resume() {
    if (current != null) {
      effects().deselectPiece(current);
      current = null;
    }

    paused = false;
  }

  public final void replaceCurrent(PowerupCell next) {
    effects().deselectPiece(current);
    current = next;
    effects().highlightPiece(current);
  }

  public void onChange(PowerupCell next) {
    if (paused) {
      select(next);
    } else {
      getController().start();
      select(next);
    }
  }

  public void playTransition(
      PowerupCell current,
      PowerupCell next,
      TaggedValue<PrintList<Cell>> explosion,
      boolean forcePower,
      boolean check) {
    final boolean bombed = current.bombed && next.bombed;
    final boolean painted = current.painted && next.painted;

    effects().fireLasers(
        explosion.value,
        0.1F,
        current,
        false);

    updateListener.run(current, next, bombed, forcePower, check);

    boardState().saveState();

    if (bombed && getController().getCells().size() > 0) {
      bombEffect().spawnBombs(
          current.owner,
          next.owner);
    } else if (painted && getController().getCells().size() > 0) {
      paintEffect().spawnPaintItems(
          current.owner,
          next.owner,
          current.index);
    } else {
      getController().completionListener.run();
    }
  }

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

  public final float computeSpeed(boolean extreme, int frame) {
    final float baseRate = Globals.readFloatValue(TextKeys.BASE_SPEED);

    return baseRate;
  }

  public final void refreshAll() {
    for (PowerupCell ufo : getController().getCells()) {
      ufo.removeFromOwner();
    }
  }
}
