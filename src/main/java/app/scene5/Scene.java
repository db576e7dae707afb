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

          Globals.inputManager.session.board.board.score += score;
          Globals.inputManager.session.board.scoreCounter.increaseBy(score);
          animation.setDuration2(computeDelay(Scene.this, bombed, frame));

          Globals.inputManager.session.board.board.moves += extraMoves;
          Globals.inputManager.session.tries.changeBy(extraMoves);

          float ms =
              (GameGlobals.soundManager.grid.size() - 1)
                  * (GameGlobals.soundManager.grid.first().size() - 1)
                  * Globals.readFloatValue(TextKeys.CELL_DELAY);

          if (pacing().timer.elapsed() == 0 && !autoShuffle) {
            ms = 0;
          }

          pacing().restart(ms);

          view().showMove(
              oo,
              o,
              to,
              t1,
              score,
              profit,
              Globals.inputManager.session.board.scoreCounter.getValue().longValue(),
              Globals.inputManager.session.tries.getValue().intValue(),
              bombed,
              couldShuffle);
        }

        @Override
        public BindingResult defer(Object t1, Object t2, Object t3, Object t4,
            Object t5) {
          return Binder5.bind(this, t1, t2, t3, t4, t5);
        }
      };

  public BindingResult resetListener =
      new BindingResult() {
        @Override
        public void invoke() {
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
        public BindingResult defer(Object t1) {
          return Binder1.bind(this, t1);
        }
      };

  public void select(PowerupCell next) {
    if (current == null) {
      current = next;

      view().highlight(current);
    } else {
      if (current == next) {
        view().highlight(current);
      } else {
        final boolean neighbour =
            logic().isAdjacent(current, next)
                && current.bombed == next.bombed
                && current.painted == next.painted;

        if (neighbour) {
          final TaggedValue<PrintList<Cell>> result =
              matcher().match(current, next);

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

  public void resume() {
    if (current != null) {
      view().unhighlight(current);
      current = null;
    }

    paused = false;
  }

  public final void replaceCurrent(PowerupCell next) {
    view().unhighlight(current);
    current = next;
    view().highlight(current);
  }

  public void onChange(PowerupCell next) {
    if (paused) {
      select(next);
    } else {
      logic().activate(next);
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

    view().explode(
        explosion.value,
        0.1F,
        current,
        false);

    updateListener.run(current, next, bombed, forcePower, check);

    logic().settle();

    if (bombed && logic().cells().size() > 0) {
      bombEffect().start(
          current.owner,
          next.owner);
    } else if (painted && logic().cells().size() > 0) {
      paintEffect().launch(
          current.owner,
          next.owner,
          current.index);
    } else {
      logic().onSettled.invoke();
    }
  }

  public static float computeDelay(Scene p, boolean autoShuffle, int frame) {
    float time = p.computeSpeed(autoShuffle, frame);

    return time;
  }

  @Override
  public void onInit() {
    animation =
        timer(
            resetListener,
            1.0F).build();
  }

  public final float computeSpeed(boolean extreme, int frame) {
    final float baseRate = Globals.readFloatValue(TextKeys.BASE_SPEED);

    return baseRate;
  }

  public final void refreshAll() {
    for (PowerupCell ufo : logic().cells()) {
      ufo.removeFromOwner();
    }
  }
}
