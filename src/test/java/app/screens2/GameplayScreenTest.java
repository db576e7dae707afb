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
import board.Tile;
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
        int stars = Globals.progressTracker.value.progress.levelIndex.getValue();
        Vector2Int size = Stage.get(GridPlanner.class).computeGridFor(LevelLayout.getSlotCount(stars), false, stars);
        PrintList<PrintList<Cell>> cells = GameGlobals.playBoard.cells;
        assertEquals(size.y + 2, cells.size());
        assertEquals(size.x + 2, cells.first().size());

        // Every inner cell holds a tile of one of the level's kinds, each kind an even number of times.
        PrintList<Integer> kinds = Globals.progressTracker.value.progress.unlockedCandies;
        Map<Integer, Integer> perKind = new HashMap<>();
        for (int row = 0; row < cells.size(); row++) {
            for (int column = 0; column < cells.first().size(); column++) {
                Cell cell = cells.get(row).get(column);
                boolean ring = row == 0 || column == 0 || row == cells.size() - 1 || column == cells.first().size() - 1;
                assertEquals(!ring, cell.hasTile());
                if (!ring) {
                    assertTrue(kinds.indexOf(cell.tile.index) < LevelLayout.getCandyCount(stars));
                    perKind.merge(cell.tile.index, 1, Integer::sum);
                }
            }
        }
        perKind.values().forEach(count -> assertEquals(0, count % 2));

        // Tapping a connectable pair clears both tiles and scores the first match of a combo.
        LevelState level = Globals.progressTracker.value.progress.level;
        long scoreBefore = level.score;
        int tilesBefore = Stage.get(GameController.class).getTiles().size();
        SymmetricPair<Tile> pair = Stage.get(PathFinder.class).findFirstPair();
        assertNotNull(pair);
        MenuStart.press(pair.first.owner.cellView);
        MenuStart.press(pair.second.owner.cellView);

        assertFalse(pair.first.owner.hasTile());
        assertFalse(pair.second.owner.hasTile());
        assertEquals(tilesBefore - 2, Stage.get(GameController.class).getTiles().size());
        assertEquals(scoreBefore + 10 * GameGlobals.comboMultiplier, level.score);
    }
}
