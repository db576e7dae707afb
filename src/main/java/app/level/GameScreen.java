/*
 * Runs a level's ending paths and its time rescue around two clocks, countdown and elapsedClock,
 * which GridPlanner.refreshState creates. completeLevel pops any leftover pair and reads the time
 * ratio and the candy-unlock goals before saving the win through BoardState. It then plays the win
 * effect and schedules the result view after it. endGame shows a game-over button whose action
 * waves the board away and schedules resetListener, which logs the loss, clears the save and
 * restarts the level. offerRevive saves the timer first and then shows the offer. An accepted
 * offer adds time through addTime, which clamps it to the level's time limit.
 */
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
import app.ui.screen.FinishView;
import board.Cell;
import board.Tile;
import callback.BindingResult;
import countdown.Countdown;
import game.util.RandomUtil;

public class GameScreen extends Stage<GameScreen> {

    /**
     * Null until GridPlanner.refreshState schedules it from the saved timer, so every method here
     * that reads either clock needs refreshState to have run first.
     */
    public Countdown countdown;
    public Stopwatch elapsedClock;

    /**
     * Holds a cell list and two tiles as returned by finder().findFirstMatchInfo(). blastLastPair
     * selects first and second and fires lasers over tiles starting from first.
     */
    public static class BoardSnapshot {

        static {
            ComponentHealth.allValid();
        }

        public PrintList<Cell> tiles;
        public Tile first, second;

        public BoardSnapshot(
                PrintList<Cell> tiles,
                Tile first, Tile second) {

            this.tiles = tiles;

            this.first = first;
            this.second = second;
        }

    }

    /**
     * Raised by both reviveListener and reviveForFree. It is only a field of this screen, so
     * nothing in these methods writes it to the save.
     */
    public int reviveCount;

    /**
     * Shows the another-life view with the current total score; the answer goes to reviveListener.
     */
    public BindingResult reviveOffer = new BindingResult() {
        @Override
        public void run() {
            GameGlobals.anotherLifeView.show(reviveListener, Globals.progressTracker.value.progress.totalScore.getValue());
        }
    };

    /**
     * On accept, adds 9999 time (clamped to the time limit by addTime), bumps reviveCount and runs
     * reviveOffer again.
     */
    public RewardCallback reviveListener = new RewardCallback() {
        @Override
        public void onResult(boolean ok) {
            // A declined offer changes nothing, so the countdown and reviveCount stay as they
            // were.
            if (ok) {
                ++reviveCount;
                addTime(9999f);
                GameGlobals.playScreen.refresh();
                GameScreen.this.self().reviveOffer.run();
                Globals.logEvent(Globals.readString(TextKeys.eventRevive), buildReviveEntry());
            }
        }
    };

    /**
     * Logs the loss twice, once generic and once per level, then clears the level and total score
     * before restarting.
     */
    public BindingResult resetListener = new BindingResult() {
        @Override
        public void run() {
            Globals.logEvent(Globals.readString(TextKeys.eventLose), buildLoseEntry());
            Globals.logEvent(Globals.readString(TextKeys.eventLoseLevel)
                    + GameGlobals.formatPercent(Globals.progressTracker.value.progress.levelIndex.getValue()), buildLoseEntry());
            // clearBoard nulls the level and flushes the save before levelAction runs, so the
            // restart generates a fresh level.
            boardState().clearBoard();

            GameGlobals.playBoard.clearActions();
            Globals.showPendingInterstitial();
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
     * Returns the first later position with a higher candy count. Past the candy-count cap the candy
     * count never rises, so callers check that cap first.
     */
    public final int findNextBoundary(int position) {
        levelLayout();
        // Example: with candy counts 3, 3, 4 at positions 0, 1, 2, position 0 returns 2.
        int start = LevelLayout.getCandyCount(position);
        do {
            ++position;
            levelLayout();
        } while (LevelLayout.getCandyCount(position) <= start);
        return position;
    }

    /**
     * Steps back while the candy count stays equal. Returns -1 when position 0 shares the same candy
     * count.
     */
    public final int findPrevBoundary(int position) {
        levelLayout();
        // Example: with counts 3, 4, 4 at positions 0, 1, 2, position 2 steps to 1, then to 0,
        // where the count differs, and returns 0.
        int start = LevelLayout.getCandyCount(position);
        do {
            --position;
            if (position < 0)
                break ;
            levelLayout();
        } while (LevelLayout.getCandyCount(position) == start);
        return position;
    }

    public void completeLevel() {
        // The leftover pair is popped before the clocks are read, so its effect does not wait on
        // the saving below.
        self().blastLastPair();

        float totalTime = Globals.progressTracker.value.progress.level.timeLimit;
        float remainingTime = countdown.getTime();
        // Example: 30 seconds left of a 120-second limit gives 0.25.
        float timeRatio = (remainingTime / totalTime);

        float elapsedTime = elapsedClock.elapsed;

        int finalGoal = -1;
        levelLayout();
        int nextStart = LevelLayout.getCandyCount(Globals.progressTracker.value.progress.levelIndex.getValue() + 1);
        levelLayout();
        boolean hasNextBoundary = nextStart
                > LevelLayout.getCandyCount(Globals.progressTracker.value.progress.levelIndex.getValue());
        // True only when the next level uses more candy types. Then finalGoal is the
        // unlockedCandies entry at the last index the next level uses. For example, counts of 4
        // now and 5 next give unlockedCandies.get(4).
        if (hasNextBoundary) {
            levelLayout();
            finalGoal = Globals.progressTracker.value.progress.unlockedCandies.get(
                    LevelLayout.getCandyCount(Globals.progressTracker.value.progress.levelIndex.getValue() + 1) - 1
            );
        }

        int theGoal = -1;
        levelLayout();
        // When the level's candy count equals the palette size, every candy is already in play. theGoal stays
        // -1 there, since that index is past the list.
        boolean hasCurrentBoundary = LevelLayout.getCandyCount(Globals.progressTracker.value.progress.levelIndex.getValue())
                != GameGlobals.candyPalette.size();
        if (hasCurrentBoundary) {
            levelLayout();
            // The entry at the current count is the first unlocked candy not yet in play. For
            // example, a count of 4 reads index 4.
            theGoal = Globals.progressTracker.value.progress.unlockedCandies.get(
                    LevelLayout.getCandyCount(Globals.progressTracker.value.progress.levelIndex.getValue()));
        }

        int nextBoundary = hasCurrentBoundary
                ? findNextBoundary(Globals.progressTracker.value.progress.levelIndex.getValue())
                : -1;
        int prevBoundary = hasCurrentBoundary
                ? findPrevBoundary(Globals.progressTracker.value.progress.levelIndex.getValue())
                : -1;

        boolean rescued = !RandomUtil.chance(0.5f);
        int rescuedValue = 0;

        // The level index advances by one; the other counters are written back unchanged.
        int nextLevelIndex = Globals.progressTracker.value.progress.levelIndex.getValue() + 1;
        int searchCount = Globals.progressTracker.value.searchCount.getValue();
        int clockCount = Globals.progressTracker.value.clockCount.getValue();
        int paintCount = Globals.progressTracker.value.paintCount.getValue();

        SaveData save = Globals.progressTracker.value;
        // Score and moves are read from the level before saveWin sets it to null, after which
        // these reads would fail.
        long credits = save.progress.level.score;
        int moves = save.progress.level.moves;

        Globals.logEvent(Globals.readString(TextKeys.eventWin),
                buildWinEntry(totalTime, elapsedTime));
        Globals.logEvent(Globals.readString(TextKeys.eventWinLevel)
                + GameGlobals.formatPercent(Globals.progressTracker.value.progress.levelIndex.getValue()),
                buildWinEntry(totalTime, elapsedTime));

        // Read before saveWin writes the new level index, so this holds the value from before the
        // win.
        int levelIndex = Globals.progressTracker.value.progress.levelIndex.getValue();
        boardState().saveWin(nextLevelIndex, searchCount, clockCount, paintCount);
        // The returned duration is the delay used to schedule the result view, so it opens after
        // the win effect.
        float timeScale = effects().playWinSequence(2.0F);

        Features.isDebugMode();
        GameGlobals.playScreen.resetNodePosition();
        schedule(GameGlobals.playView.resultAction
                .defer(new FinishView.BattleResult(
                        levelIndex, credits, Globals.progressTracker.value.progress.totalScore.getValue(),
                        timeRatio,
                        finalGoal, theGoal,
                        nextBoundary, prevBoundary, rescued ? 1 : 0,
                        rescuedValue, moves,
                        Globals.progressTracker.value.coins.getValue(),
                        elapsedTime)), timeScale);
    }

    public void offerRevive() {
        // The remaining time is saved before the offer is shown, so the saved timer matches the
        // screen while the player decides.
        boardState().updateBoardState();
        reviveOffer.run();
    }

    public void endGame() {
        GameGlobals.playView.resumeAction.run();
        blastLastPair();

        Button button = GameGlobals.playScreen.target.addChildTextButton(GameState.gameOverText, GameState.gameOverText,
                Globals.defaultFont, null, GameGlobals.playScreen).setNodeScale(1.3f);
        button.getGraphic().setTint(Features.accentColor());
        BindingResult onDone = new BindingResult() {
            @Override
            public void run() {
                button.destroyNode();
                // waveAll returns the transition length. The cells are cleared now, and the reset
                // is scheduled to run after that length.
                float transitionTime = effects().waveAll();
                GameGlobals.playBoard.cells.clear();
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
     * Unlike reviveListener, this does not show the revive offer again, and it flushes the save.
     */
    public void reviveForFree() {
        addTime(9999f);
        ++reviveCount;
        Globals.logEvent(Globals.readString(TextKeys.eventFreeRevive), buildReviveEntry());
        Globals.progressTracker.saveValue();
    }

    /**
     * Adds time, clamps it to the time limit and shows the real gain. For example, 9999 added with 40 of
     * 120 left shows a bonus of about 80.
     */
    public void addTime(float seconds) {
        // The old time is read before adding, so dif is the real gain after the clamp and not the
        // requested seconds.
        float oldTime = gameScreen().countdown.getTime();
        gameScreen().countdown.addTime(seconds);
        if (gameScreen().countdown.getTime() > Globals.progressTracker.value.progress.level.timeLimit) {
            gameScreen().countdown.setTime(Globals.progressTracker.value.progress.level.timeLimit);
        }
        float dif = gameScreen().countdown.getTime() - oldTime;
        effects().addTimeBonus(dif);
    }

    public void pauseGame() {
        // Both clocks stop and restart together in pauseGame and resumeGame, so the countdown and
        // the elapsed time stay in step across a pause.
        countdown.stopTimer();
        GameGlobals.playScreen.onStop();

        elapsedClock.pause();
    }

    public void resumeGame() {
        countdown.resumeTimer();
        GameGlobals.playScreen.onReturn();

        elapsedClock.resume();
    }

    public EntryBuilder buildWinEntry(float timeLimit, float time) {
        return null;
    }

    public EntryBuilder buildLoseEntry() {
        return null;
    }

    public final EntryBuilder buildReviveEntry() {
        return null;
    }

    public static BindingResult getResetListener(GameScreen game) {
        return game.resetListener;
    }

    public static RewardCallback getReviveListener(GameScreen game) {
        return game.reviveListener;
    }

    public static int getReviveCount(GameScreen game) {
        return game.reviveCount;
    }

    public static void setReviveCount(GameScreen game, int reviveCount) {
        game.reviveCount = reviveCount;
    }

    public static EntryBuilder getReviveEntry(GameScreen game) {
        return game.buildReviveEntry();
    }

}
