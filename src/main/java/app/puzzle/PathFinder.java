/*
 * Finds pairs of same-kind tiles that a path of plain cells with at most two turns can join, and
 * reports one such pair, all of them, or only whether any exists. Every query walks the
 * controller's tile list and takes each tile's same-kind partners. It then calls isConnectable or
 * findBestPath, and both start searchPaths from the first tile's cell with no direction and a turn
 * count of -1. searchPaths returns every complete path as a SearchState. findBestPath keeps the
 * least one under PATH_ORDER and reduces it with buildPath to its end and corner cells.
 */
package app.puzzle;

import app.collections.Pair;
import app.collections.PrintList;
import app.collections.SymmetricPair;
import app.level.GameScreen;
import app.compare.Comparison;
import app.components.ComponentHealth;
import app.game.powerup.GemRetryScreen;
import app.stage.Stage;
import app.util2.TaggedValue;
import board.Cell;
import board.Tile;
import core.Direction;
import java.util.Iterator;

/**
 * Finds paths between pairs of tiles of the same kind, allowing at most two turns. The
 * search is depth-first and exhaustive.
 */
public class PathFinder extends Stage<PathFinder>
{
    static
    {
        ComponentHealth.allValid();
    }

    // Orders paths by number of turns first, then by length
    public static final Comparison<PrintList<Cell>> PATH_ORDER = new Comparison<PrintList<Cell>>()
    {
        @Override
        public int compare(PrintList<Cell> left, PrintList<Cell> right)
        {
            int leftTurns = turnsOf(left);
            int rightTurns = turnsOf(right);
            
            if (leftTurns < rightTurns)
            {
                return -1;
            }

            if (leftTurns > rightTurns)
            {
                return 1;
            }

            // Paths with equal turn counts fall back to comparing cell counts, so a 1-turn path of
            // 7 cells beats a 2-turn path of 4 cells, and among 1-turn paths the shorter one wins.
            if (left.size() < right.size())
            {
                return -1;
            }

            if (left.size() > right.size())
            {
                return 1;
            }

            return 0;
        }
    };

    // Reduces a path to its start, its turning points and its end
    public static final PrintList<Cell> buildPath(PrintList<Cell> cells)
    {
        PrintList path = new PrintList<>(new Cell[]{cells.first()});
        // Pairing the cells gives each one-cell step, and pairing those steps gives each pair of
        // consecutive steps, whose directions are then compared.
        Iterator<SymmetricPair<SymmetricPair<Cell>>> adjacentPairs = cells.adjacentPairs().adjacentPairs().iterator();

        while (adjacentPairs.hasNext())
        {
            Pair adjacent = adjacentPairs.next();
            if (directionOf((SymmetricPair) adjacent.first) != directionOf((SymmetricPair) adjacent.second))
            {
                // The cell shared by two steps with different directions is the corner, so a path
                // that goes right and then down at cell C keeps C.
                path.add(((SymmetricPair) adjacent.first).second);
            }
        }

        // A straight path of any length reduces to just its two end cells.
        path.add(cells.last());
        return path;
    }

    public static int countTurns(PrintList<Cell> path)
    {
        // Uses the same direction comparison as buildPath, so for a path of two or more cells the
        // count equals the size of buildPath's result minus two.
        Iterator<SymmetricPair<SymmetricPair<Cell>>> adjacentPairs = path.adjacentPairs().adjacentPairs().iterator();
        int turns = 0;

        while (adjacentPairs.hasNext())
        {
            Pair adjacent = adjacentPairs.next();

            if (directionOf((SymmetricPair) adjacent.first) != directionOf((SymmetricPair) adjacent.second))
            {
                turns++;
            }
        }

        return turns;
    }

    public static int turnsOf(PrintList left)
    {
        return countTurns(left);
    }

    public static Direction directionOf(SymmetricPair<Cell> pair)
    {
        // Subtracting the points of the step's two cells gives the offset that toDirection maps to
        // a direction; since searchPaths only appends neighbour cells, the offset is one cell
        // along one axis.
        return pair.second.toPoint().subtract(pair.first.toPoint()).toDirection();
    }

    /**
     * Returns null when no tile connects to another. Shuffling makes the chosen pair vary
     * between calls.
     */
    public GemRetryScreen.Selection findFirstMatch()
    {
        for (Tile cell : getController().getTiles().shuffle())
        {
            // The partner list contains the cell itself, so it is discarded. Otherwise the search
            // would end at once on the start cell, which matches its own tile.
            for (Tile partner : getController().getTilesOfSameKind(cell).discard(cell))
            {
                if (isConnectable(cell, partner))
                {
                    // findBestPath searches again from scratch after isConnectable succeeds, so
                    // each pair that is returned runs the exhaustive search twice.
                    return new GemRetryScreen.Selection(cell, partner, findBestPath(cell, partner));
                }
            }
        }

        return null;
    }

    public GameScreen.BoardSnapshot findFirstMatchInfo()
    {
        for (Tile cell : getController().getTiles().shuffle())
        {
            for (Tile partner : getController().getTilesOfSameKind(cell).discard(cell))
            {
                if (isConnectable(cell, partner))
                {
                    // The tagged value is read without checking isSet; isConnectable has just
                    // found at least one path for this pair.
                    return new GameScreen.BoardSnapshot((PrintList<Cell>) findBestPath(cell, partner).value, cell, partner);
                }
            }
        }

        return null;
    }

    public TaggedValue<PrintList<Cell>> findBestPath(Tile start, Tile end)
    {
        SearchState best = null;

        // The -1 turn count means the first step, whose direction differs from the null start
        // direction, raises turns to 0, so two real turns remain.
        for (SearchState state : searchPaths(new SearchState(new PrintList(new Cell[]{start.owner}), end, null, 0, -1)))
        {
            // A path replaces best only when it is strictly less, so among equal paths the first
            // one returned by searchPaths is kept.
            if (best == null || PATH_ORDER.isLess(state.path, best.path))
            {
                best = state;
            }
        }

        if (best == null)
        {
            return TaggedValue.empty();
        }

        return TaggedValue.of(buildPath(best.path));
    }

    public PrintList<SymmetricPair<Tile>> collectMatches(int limit)
    {
        // seen stops a tile from appearing in two pairs; once paired, it is skipped both as a
        // start and as a partner.
        PrintList<Tile> seen = new PrintList();
        PrintList<SymmetricPair<Tile>> result = new PrintList();
        int total = 0;

        // 如果limit为负数，收集所有可能的匹配
        for (Tile cell : getController().getTiles().shuffle())
        {
            if (seen.containsIdentity(cell))
            {
                continue;
            }

            for (Tile partner : getController().getTilesOfSameKind(cell).discard(cell))
            {
                if (seen.containsIdentity(partner))
                {
                    continue;
                }

                if (isConnectable(cell, partner))
                {
                    result.add(new SymmetricPair(cell, partner));
                    total++;
                    seen.addAll(new Tile[]{cell, partner});
                    // Only the first connectable partner of each tile is taken, so the result is a
                    // greedy set that depends on the shuffle order.
                    break;
                }
            }

            // 只有当limit为非负数且收集的匹配数超过limit时才提前返回
            if (limit >= 0 && total > limit)
            {
                // Because the check is total > limit, a limit of 2 returns once the third pair has
                // been added.
                return result;
            }
        }

        return result;
    }

    public final PrintList<SearchState> searchPaths(SearchState state)
    {
        // 当前位置是终点且有炸弹，动作完成，返回结果
        if (state.path.last().hasTile() && state.path.last().tile == state.target)
        {
            // A path that reaches the target is returned on its own, so the search never extends
            // past the target cell.
            return new PrintList<SearchState>(new SearchState[]{state});
        }

        PrintList<SearchState> results = new PrintList();

        // Cells off the board are never offered, because getNeighbours keeps only the directions
        // that canMove accepts.
        for (Step step : getNeighbours(state.path.last()))
        {
            // 尝试所有可能的四个方向
            if (state.path.notContains(step.cell) && (step.cell.hasTile() && step.cell.tile == state.target || step.cell.isPlain()))
            {
                // 判断新步骤的转向
                TaggedValue<Integer> turnCost;

                // Turn counts go -1 at the start, 0 after the first step, 1 after a bend and 2
                // after a second bend; a third bend finds turns at 2 and is refused.
                if (state.dir == step.dir)
                {
                    turnCost = TaggedValue.of(0);
                } else if (state.turns < 2)
                {
                    turnCost = TaggedValue.of(1);
                } else
                {
                    // 四个方向路线最多转弯2次
                    turnCost = TaggedValue.empty();
                }

                if (turnCost.isSet)
                {
                    // Each branch copies the path before appending, so sibling branches never
                    // share a cell list, and every complete path found below is added to results.
                    Iterator<SearchState> iterator = searchPaths(new SearchState(state.path.copy().append(step.cell), state.target, step.dir, state.depth + 1, state.turns + (Integer) turnCost.value)).iterator();

                    while (iterator.hasNext())
                    {
                        SearchState next = iterator.next();
                        results.add(next);
                    }
                }
            }
        }

        return results;
    }

    public PrintList<Step> getNeighbours(Cell cell)
    {
        PrintList<Step> result = new PrintList();

        for (Direction dir : Direction.ListOf4())
        {
            if (getController().canMove(cell, dir))
            {
                result.add(new Step(getController().getNeighbor(cell, dir), dir));
            }
        }

        return result;
    }

    public boolean hasMatch()
    {
        // There is no shuffle here because only the yes/no answer matters; a pair may be tried
        // from both ends before the loop ends.
        for (Tile cell : getController().getTiles())
        {
            for (Tile partner : getController().getTilesOfSameKind(cell).discard(cell))
            {
                if (isConnectable(cell, partner))
                {
                    return true;
                }
            }
        }

        return false;
    }

    public SymmetricPair<Tile> findFirstPair()
    {
        for (Tile cell : getController().getTiles().shuffle())
        {
            for (Tile partner : getController().getTilesOfSameKind(cell).discard(cell))
            {
                if (isConnectable(cell, partner))
                {
                    return new SymmetricPair<Tile>(cell, partner);
                }
            }
        }

        return null;
    }

    public boolean isConnectable(Tile start, Tile end)
    {
        // Runs the full exhaustive search and discards the paths it finds; only whether the count
        // is above zero is used.
        return searchPaths(new SearchState(new PrintList(new Cell[]{start.owner}), end, null, 0, -1)).size() > 0;
    }

    public class SearchState
    {
        public Tile target;
        public PrintList<Cell> path;
        /**
         * Direction of the step that reached the last cell of the path, or null at the start cell.
         */
        public Direction dir;
        public int depth;
        public int turns;

        public SearchState(PrintList<Cell> path, Tile target, Direction dir, int depth, int turns)
        {
            this.path = path;
            this.target = target;
            this.dir = dir;
            this.depth = depth;
            this.turns = turns;
        }
    }

    public static class Step
    {
        /**
         * A neighbour cell, paired with the direction taken to reach it from the current cell.
         */
        public Cell cell;
        public Direction dir;

        static
        {
            ComponentHealth.allValid();
        }

        public Step(Cell cell, Direction dir)
        {
            this.cell = cell;
            this.dir = dir;
        }
    }
}
