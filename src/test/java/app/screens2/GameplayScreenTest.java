package app.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.collections.PrintList;
import app.collections.SymmetricPair;
import app.core.Globals;
import app.game.GameGlobals;
import app.level.GridPlanner;
import app.level.LevelLayout;
import app.puzzle.GameController;
import app.puzzle.PathFinder;
import app.stage.Stage;
import board.Cell;
import board.PowerupCell;
import core.Vector2Int;
import level.LevelState;

/**
 * The play screen entered from the menu: the level its planner calls for, then one match.
 */
@RunWith(RobolectricTestRunner.class)
public class GameplayScreenTest {

    @Test
    public void menuStartsTheLevelItsPlannerCallsForAndOneMatchScores() {
        MenuStart.startAtTheMenu();
        MenuStart.startPlaying();
        // The tiles take taps once they have scaled in from 0.
        MenuStart.frames(150);

        // The padded board is the planner's grid for the level, with an empty ring around it.
        int stars = Globals.progressTracker.value.board.stars.getValue();
        Vector2Int size = Stage.get(GridPlanner.class).computeGridFor(LevelLayout.getColumnStart(stars), false, stars);
        PrintList<PrintList<Cell>> cells = GameGlobals.soundManager.cells;
        assertEquals(size.y + 2, cells.size());
        assertEquals(size.x + 2, cells.first().size());

        // Every inner cell holds a tile of one of the level's kinds, each kind an even number of times.
        PrintList<Integer> kinds = Globals.progressTracker.value.board.unlockedCandies;
        Map<Integer, Integer> perKind = new HashMap<>();
        for (int row = 0; row < cells.size(); row++) {
            for (int column = 0; column < cells.first().size(); column++) {
                Cell cell = cells.get(row).get(column);
                boolean ring = row == 0 || column == 0 || row == cells.size() - 1 || column == cells.first().size() - 1;
                assertEquals(!ring, cell.hasBomb());
                if (!ring) {
                    assertTrue(kinds.indexOf(cell.powerup.index) < LevelLayout.getRowStart(stars));
                    perKind.merge(cell.powerup.index, 1, Integer::sum);
                }
            }
        }
        perKind.values().forEach(count -> assertEquals(0, count % 2));

        // Tapping a connectable pair clears both tiles and scores the first match of a combo.
        LevelState level = Globals.progressTracker.value.board.level;
        long scoreBefore = level.score;
        int tilesBefore = Stage.get(GameController.class).getCells().size();
        SymmetricPair<PowerupCell> pair = Stage.get(PathFinder.class).findFirstPair();
        assertNotNull(pair);
        MenuStart.press(pair.first.owner.cellView);
        MenuStart.press(pair.second.owner.cellView);

        assertFalse(pair.first.owner.hasBomb());
        assertFalse(pair.second.owner.hasBomb());
        assertEquals(tilesBefore - 2, Stage.get(GameController.class).getCells().size());
        assertEquals(scoreBefore + 10 * GameGlobals.orangeCount, level.score);
    }
}
