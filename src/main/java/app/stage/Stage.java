package app.stage;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.game.GameGlobals;
import app.game.powerup.BombScreen;
import app.game.powerup.ColorSwapScreen;
import app.level.BoardState;
import app.level.GameScreen;
import app.level.GridPlanner;
import app.level.LevelLayout;
import app.puzzle.GameController;
import app.puzzle.LevelScene;
import app.puzzle.PathFinder;
import app.puzzle.PuzzleBoard;
import app.scene5.Scene;
import callback.BindingResult;
import countdown.Countdown;

/**
 * Base of the gameplay modules (level set-up, board logic, path finding, effects, power-ups).
 * One instance of each module class lives per game; the accessors reach the others through it.
 * The board (GameGlobals.playBoard) runs onFrame of every module each frame.
 */
public abstract class Stage<TStage extends Stage<TStage>> extends GameGlobals {

    static {
        ComponentHealth.allValid();
    }

    public static final PrintList<Stage> stages = new PrintList<>();

    /**
     * Returns the module of this class, created and initialised on first use.
     */
    public static <S extends Stage<S>> S get(Class<S> type) {
        for (Stage stage : stages) {
            if (stage.getClass() == type) {
                return (S) stage;
            }
        }
        S created;
        try {
            created = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        stages.add(created);
        created.onInit();
        return created;
    }

    public static void frameAll() {
        for (Stage stage : stages.copy()) {
            stage.onFrame();
        }
    }

    public final TStage self() {
        return (TStage) this;
    }

    public void onInit() {
    }

    public void onFrame() {
    }

    /**
     * Runs the action after the delay, on the board's clock.
     */
    public final Countdown schedule(BindingResult action, float delay) {
        return GameGlobals.playBoard.runAction(action, delay);
    }

    public final GameController getController() {
        return get(GameController.class);
    }

    public final PathFinder finder() {
        return get(PathFinder.class);
    }

    public final PuzzleBoard getPuzzleBoard() {
        return get(PuzzleBoard.class);
    }

    public final GameScreen gameScreen() {
        return get(GameScreen.class);
    }

    public final BoardState boardState() {
        return get(BoardState.class);
    }

    public final LevelLayout levelLayout() {
        return get(LevelLayout.class);
    }

    public final GridPlanner planner() {
        return get(GridPlanner.class);
    }

    public final LevelScene effects() {
        return get(LevelScene.class);
    }

    public final Scene linker() {
        return get(Scene.class);
    }

    public final BombScreen bombEffect() {
        return get(BombScreen.class);
    }

    public final ColorSwapScreen paintEffect() {
        return get(ColorSwapScreen.class);
    }
}
