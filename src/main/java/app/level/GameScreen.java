package app.level;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.SaveData;
import app.game.TextKeys;
import app.loading.RewardCallback;
import app.model.EntryBuilder;
import app.motion.Button;
import app.scene.Stopwatch;
import app.stage.Stage;
import app.ui.screen.BattleScene;
import board.Cell;
import board.PowerupCell;
import callback.BindingResult;
import countdown.Countdown;
import game.util.RandomUtil;

public class GameScreen extends Stage<GameScreen> {

    public Countdown boardView;
    public Stopwatch scoreView;

    /**
     * Holds the tile list and the two powerup cells that blastLastPair pops and explodes from.
     */
    public static class BoardSnapshot {

        static {
            ComponentHealth.allValid();
        }

        public PrintList<Cell> tiles;
        public PowerupCell first, second;

        public BoardSnapshot(
                PrintList<Cell> provided,
                PowerupCell first, PowerupCell second) {

            this.tiles = provided;

            this.first = first;
            this.second = second;
        }

    }

    public int levelIndex;

    /**
     * Shows the another-life view with the current coins; the answer goes to moveListener.
     */
    public BindingResult stepListener = new BindingResult() {
        @Override
        public void run() {
            GameGlobals.anotherLifeView.show(moveListener, Globals.inputManager.value.board.coins.getValue());
        }
    };

    /**
     * On accept, adds 9999 time (clamped to lives by updateProgress), bumps levelIndex and runs
     * stepListener again.
     */
    public RewardCallback moveListener = new RewardCallback() {
        @Override
        public void onResult(boolean ok) {
            if (ok) {
                ++levelIndex;
                updateProgress(9999f);
                GameGlobals.playScreen.refresh();
                GameScreen.this.self().stepListener.run();
                Globals.logEvent(Globals.readStringValue(TextKeys.eventRevive), buildOverlay());
            }
        }
    };

    /**
     * Logs the loss twice, once generic and once per level, then clears the level and coins before
     * restarting.
     */
    public BindingResult resetListener = new BindingResult() {
        @Override
        public void run() {
            Globals.logEvent(Globals.readStringValue(TextKeys.eventLose), buildResult());
            Globals.logEvent(Globals.readStringValue(TextKeys.eventLoseLevel)
                    + GameGlobals.formatPercent(Globals.inputManager.value.board.stars.getValue()), buildResult());
            boardState().clearBoard();

            GameGlobals.soundManager.reset();
            Globals.checkRate();
            GameGlobals.playView.levelAction.run();
        }
    };

    static {
        ComponentHealth.allValid();
    }

    @Override
    public void onFrame() {
        // no-op hook
    }

    /**
     * Returns the first later position with a higher row start. Past the candy-count cap the row
     * start never rises, so callers check that cap first.
     */
    public final int findNextBoundary(int position) {
        levelLayout();
        int start = LevelLayout.getRowStart(position);
        do {
            ++position;
            levelLayout();
        } while (LevelLayout.getRowStart(position) <= start);
        return position;
    }

    /**
     * Steps back while the row start stays equal. Returns -1 when position 0 shares the same row
     * start.
     */
    public final int findPrevBoundary(int position) {
        levelLayout();
        int start = LevelLayout.getRowStart(position);
        do {
            --position;
            if (position < 0)
                break ;
            levelLayout();
        } while (LevelLayout.getRowStart(position) == start);
        return position;
    }

    public void startRound() {
        self().blastLastPair();

        float totalTime = Globals.inputManager.value.board.level.lives;
        float remainingTime = boardView.getTime();
        // Fraction of time left; for example 30 of 120 seconds gives 0.25.
        float timeRatio = (remainingTime / totalTime);

        float elapsedTime = scoreView.elapsed;

        int finalGoal = -1;
        levelLayout();
        // finalGoal is the last candy unlocked by the next level, or -1 when the next level adds
        // none.
        int nextStart = LevelLayout.getRowStart(Globals.inputManager.value.board.stars.getValue() + 1);
        levelLayout();
        boolean hasNextBoundary = nextStart
                > LevelLayout.getRowStart(Globals.inputManager.value.board.stars.getValue());
        if (hasNextBoundary) {
            levelLayout();
            finalGoal = Globals.inputManager.value.board.unlockedCandies.get(
                    LevelLayout.getRowStart(Globals.inputManager.value.board.stars.getValue() + 1) - 1
            );
        }

        int theGoal = -1;
        levelLayout();
        // When the row start equals the candy count, every candy is already in play. theGoal stays
        // -1 there, since that index is past the list.
        boolean hasCurrentBoundary = LevelLayout.getRowStart(Globals.inputManager.value.board.stars.getValue())
                != GameGlobals.audioManager.size();
        if (hasCurrentBoundary) {
            levelLayout();
            theGoal = Globals.inputManager.value.board.unlockedCandies.get(
                    LevelLayout.getRowStart(Globals.inputManager.value.board.stars.getValue()));
        }

        int prevTheGoal = hasCurrentBoundary
                ? findNextBoundary(Globals.inputManager.value.board.stars.getValue())
                : -1;
        int nextTheGoal = hasCurrentBoundary
                ? findPrevBoundary(Globals.inputManager.value.board.stars.getValue())
                : -1;

        boolean rescued = !RandomUtil.chance(0.5f);
        int rescuedValue = 0;

        // Stars advance by one; the other counters are written back unchanged.
        int starsGained = Globals.inputManager.value.board.stars.getValue() + 1;
        int winsCount = Globals.inputManager.value.wins.getValue() + 0;
        int deathCount = Globals.inputManager.value.deaths.getValue() + 0;
        int lostCount = Globals.inputManager.value.losses.getValue() + 0;

        SaveData save = Globals.inputManager.value;
        long credits = save.board.level.score;
        int moves = save.board.level.moves;

        Globals.logEvent(Globals.readStringValue(TextKeys.eventWin),
                buildPreview(totalTime, elapsedTime));
        Globals.logEvent(Globals.readStringValue(TextKeys.eventWinLevel)
                + GameGlobals.formatPercent(Globals.inputManager.value.board.stars.getValue()),
                buildPreview(totalTime, elapsedTime));

        // Read before resizeBoard writes the new stars, so this holds the value from before the
        // win.
        int rawStars = Globals.inputManager.value.board.stars.getValue();
        // Clears the saved level, so the next refreshState generates a fresh one.
        boardState().resizeBoard(starsGained, winsCount, deathCount, lostCount);
        // The result screen is scheduled after the win effect's duration.
        float timeScale = effects().playWinSequence(2.0F);

        Features.isDebugMode();
        GameGlobals.playScreen.hide();
        schedule(GameGlobals.playView.resultAction
                .defer(new BattleScene.BattleResult(
                        rawStars, credits, Globals.inputManager.value.board.coins.getValue(),
                        timeRatio,
                        finalGoal, theGoal,
                        prevTheGoal, nextTheGoal, rescued ? 1 : 0,
                        rescuedValue, moves,
                        Globals.inputManager.value.tries.getValue(),
                        elapsedTime)), timeScale);
    }

    public void offerRevive() {
        boardState().updateBoardState();
        stepListener.run();
    }

    /**
     * Clicking the button or waiting 6 seconds both go through onDone.
     */
    public void endGame() {
        GameGlobals.playView.newGameAction.run();
        blastLastPair();

        Button button = GameGlobals.playScreen.target.addChildTextButton(GameState.gameOverText, GameState.gameOverText,
                Globals.audioSystem, null, GameGlobals.playScreen).setDuration(1.3f);
        button.current().setTint(Features.accentColor());
        BindingResult onDone = new BindingResult() {
            @Override
            public void run() {
                button.stop();
                float transitionTime = effects().waveAll();
                GameGlobals.soundManager.cells.clear();
                // The reset waits until the lose effect finishes.
                schedule(getResetListener(GameScreen.this), transitionTime);
            }
        };
        button.setAction(onDone);
        button.runAction(onDone, 6.0f);
    }

    public void blastLastPair() {
        BoardSnapshot boardSnapshot = finder().findFirstMatchInfo();
        // Pops a pair still left on the board (none once it is cleared) when neither is highlighted.
        if (boardSnapshot != null && !effects().isHighlighted(boardSnapshot.first)
                && !effects().isHighlighted(boardSnapshot.second)) {
            effects().selectPiece(boardSnapshot.first);
            effects().selectPiece(boardSnapshot.second);
            effects().fireLasers(boardSnapshot.tiles, 5.5f, boardSnapshot.first, true);
        }
    }

    /**
     * Unlike moveListener, this does not show the revive offer again, and it flushes the save.
     */
    public void reviveForFree() {
        updateProgress(9999f);
        ++levelIndex;
        Globals.logEvent(Globals.readStringValue(TextKeys.eventFreeRevive), buildOverlay());
        Globals.inputManager.saveValue();
    }

    /**
     * Adds time, clamps it to lives and shows the real gain. For example, 9999 added with 40 of
     * 120 left shows a bonus of about 80.
     */
    public void updateProgress(float factor) {
        float oldTime = gameScreen().boardView.getTime();
        gameScreen().boardView.addTime(factor);
        if (gameScreen().boardView.getTime() > Globals.inputManager.value.board.level.lives) {
            gameScreen().boardView.setTime(Globals.inputManager.value.board.level.lives);
        }
        float dif = gameScreen().boardView.getTime() - oldTime;
        effects().addTimeBonus(dif);
    }

    public void pauseGame() {
        boardView.stopTimer();
        GameGlobals.playScreen.onStop();

        scoreView.pause();
    }

    public void resumeGame() {
        boardView.resumeTimer();
        GameGlobals.playScreen.onReturn();

        scoreView.resume();
    }

    public EntryBuilder buildPreview(float timeLimit, float time) {
        return null;
    }

    public EntryBuilder buildResult() {
        return null;
    }

    public final EntryBuilder buildOverlay() {
        return null;
    }

    public static BindingResult getResetListener(GameScreen game) {
        return game.resetListener;
    }

    public static RewardCallback getMoveListener(GameScreen game) {
        return game.moveListener;
    }

    public static int getLevelIndex(GameScreen game) {
        return game.levelIndex;
    }

    public static void setLevelIndex(GameScreen game, int levelIndex) {
        game.levelIndex = levelIndex;
    }

    public static EntryBuilder getNextScreen(GameScreen game) {
        return game.buildOverlay();
    }

}
