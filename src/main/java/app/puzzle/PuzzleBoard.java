/*
 * Reorders the board's playing grid by the level's saved slide direction and animates every cell
 * whose slot changed. exchangeGrid takes the outer ring off GameGlobals.playBoard.cells and passes
 * the inner cells to the Exchanger that Direction.toExchanger picks. It then puts the result into
 * a grid whose ring cells come from the current board. Each sweep exchanger trades a plain cell
 * with a neighbouring tile cell along one axis, with its own directions and column or row ranges.
 * animatePieces stores the new grid, gives each cell its column and row, and schedules the
 * per-cell moves. The Flipper objects instead rotate rows or the row list, or shift cells between
 * rows.
 */
package app.puzzle;

import board.Cell;
import callback.BindingResult;
import app.collections.IndexedValue;
import app.collections.PrintList;
import app.collections.ZippedPair;
import app.core.Globals;
import app.game.GameGlobals;
import math.VectorBase;
import interpolators.Interpolator;
import app.components.ComponentHealth;
import app.stage.Stage;
import game.util.Vector2;

/**
 * Board stage that rearranges the cells in GameGlobals.playBoard.cells by the saved puzzle
 * direction and animates each cell to its new slot.
 */
public class PuzzleBoard extends Stage<PuzzleBoard> {

	static {
		ComponentHealth.allValid();
	}

	/**
	 * Every constant maps through toExchanger to one of the SweepExchanger fields; no constant
	 * leads to a Flipper.
	 */
	public enum Direction {
		LEFT,
		RIGHT,
		UP,
		DOWN,
		LEFT_RIGHT,
		UP_DOWN,
		CENTER_X,
		CENTER_Y,
		OUT_X,
		OUT_Y,
		CENTER_X_OUT_Y,
		OUT_X_CENTER_Y,
		CENTER,
		CORNER;

		static {
			ComponentHealth.allValid();
		}

		/**
		 * The switch expression has no default, so the compiler requires a case for every
		 * constant, and a new Direction without a case fails to compile. A null direction makes
		 * the switch throw NullPointerException, which is why callers check hasSlideDirection
		 * first.
		 */
		public static Exchanger toExchanger(Direction direction) {
			return switch (direction) {
				case LEFT -> PuzzleBoard.leftExchanger;
				case RIGHT -> PuzzleBoard.rightExchanger;
				case UP -> PuzzleBoard.upExchanger;
				case DOWN -> PuzzleBoard.downExchanger;
				case LEFT_RIGHT -> PuzzleBoard.leftRightExchanger;
				case UP_DOWN -> PuzzleBoard.upDownExchanger;
				case CENTER_X -> PuzzleBoard.centerXExchanger;
				case CENTER_Y -> PuzzleBoard.centerYExchanger;
				case OUT_X -> PuzzleBoard.outXExchanger;
				case OUT_Y -> PuzzleBoard.outYExchanger;
				case CENTER_X_OUT_Y -> PuzzleBoard.centerXOutYExchanger;
				case OUT_X_CENTER_Y -> PuzzleBoard.outXCenterYExchanger;
				case CENTER -> PuzzleBoard.centerExchanger;
				case CORNER -> PuzzleBoard.cornerExchanger;
			};
		}
	}

	/**
	 * Takes a grid as a list of rows and returns the rearranged grid. Whether the argument itself
	 * changes depends on the subclass: sweep exchangers work on deep copies, the row and grid
	 * flippers rotate the lists they are given, and zigzagShiftFlipper builds a new grid.
	 */
	public abstract static class Exchanger {
		static {
			ComponentHealth.allValid();
		}

		public abstract PrintList<PrintList<Cell>> exchange(PrintList<PrintList<Cell>> grid);
	}

	/**
	 * Subclasses supply only sweep, which swaps cells in place within the grid it gets, and
	 * exchange is final, so every subclass shares the same copying around it. The sweeps read the
	 * width from row 0, so the grid needs at least one row, and every row must be that length.
	 */
	public abstract static class SweepExchanger extends Exchanger {
		static {
			ComponentHealth.allValid();
		}

		// Repeats the sweep on fresh copies until a pass no longer changes the grid.
		@Override
		public final PrintList<PrintList<Cell>> exchange(PrintList<PrintList<Cell>> grid) {
			// The incoming grid is deep-copied before any sweep, so the sweeps work on copies
			// rather than on the caller's rows.
			grid = PrintList.deepCopy(grid);
			while (true) {
				PrintList<PrintList<Cell>> copy = PrintList.deepCopy(grid);
				sweep(copy);
				if (!PrintList.deepEquals(grid, copy)) {
					break;
				}
				grid = copy;
			}
			return grid;
		}
		/**
		 * The implementations here change the grid only by swapping two neighbouring cells, so the
		 * set of cells and the grid's shape stay the same after any number of sweeps.
		 */
		public abstract void sweep(PrintList<PrintList<Cell>> grid);
	}

	/**
	 * Flippers override exchange directly and get none of the sweep copying.
	 */
	public abstract static class Flipper extends Exchanger {
		static {
			ComponentHealth.allValid();
		}
	}

	/**
	 * Swaps a plain cell with a tile cell at row + 1, so tiles move toward row 0 and plain cells
	 * toward the last row. Because rows go upward, a plain cell that just moved is checked again
	 * at its new row. It can sink several rows in one pass, while each tile rises at most one.
	 */
	public static SweepExchanger downExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			// Example for one column of rows [plain, tile, tile]: row 0 swaps with row 1, giving
			// [tile, plain, tile]. Row 1 is now plain and swaps with row 2, giving [tile, tile,
			// plain].
			for (int row = 0; row < grid.size(); row++) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					// A cell moves only when it is plain and its neighbour has a tile. A cell that
					// is neither plain nor has a tile is never swapped, so it keeps its slot in
					// every sweep.
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					// The last row has no row + 1, so it is reached only as the neighbour of the
					// row before it.
					if (!grid.isValidIndex(row + 1)) {
						continue;
					}
					if (!grid.get(row + 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row + 1).get(col));
					grid.get(row + 1).setAt(col, tmp);
				}
			}
		}
	};

	/**
	 * Mirror of downExchanger: tiles move toward the last row. Descending rows let a plain cell
	 * rise several rows in one pass.
	 */
	public static SweepExchanger upExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			// Example for one column of rows [tile, tile, plain]: row 2 swaps with row 1, giving
			// [tile, plain, tile]. Row 1 then swaps with row 0, giving [plain, tile, tile].
			for (int row = grid.size() - 1; row >= 0; row--) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row - 1)) {
						continue;
					}
					if (!grid.get(row - 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row - 1).get(col));
					grid.get(row - 1).setAt(col, tmp);
				}
			}
		}
	};

	/**
	 * Splits the work by column. Even columns follow the downExchanger rule and move tiles toward
	 * row 0, and odd columns follow the upExchanger rule and move tiles toward the last row. With
	 * width 4, columns 0 and 2 gather tiles at the top and columns 1 and 3 at the bottom.
	 */
	public static SweepExchanger upDownExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			for (int row = 0; row < grid.size(); row++) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if ((col % 2 != 0)) {
						continue;
					}
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row + 1)) {
						continue;
					}
					if (!grid.get(row + 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row + 1).get(col));
					grid.get(row + 1).setAt(col, tmp);
				}
			}
			// Both passes swap only vertically and touch disjoint columns, so running the odd
			// columns second gives the same result as any other order.
			for (int row = grid.size() - 1; row >= 0; row--) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if ((col % 2 == 0)) {
						continue;
					}
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row - 1)) {
						continue;
					}
					if (!grid.get(row - 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row - 1).get(col));
					grid.get(row - 1).setAt(col, tmp);
				}
			}
		}
	};

	/**
	 * Swaps a plain cell with a tile cell at col + 1, so tiles move toward column 0. The outer
	 * loop over columns lets a plain cell that moved right be checked again in the next column.
	 */
	public static SweepExchanger leftExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			// Example for one row [plain, tile, tile]: column 0 swaps with column 1, giving [tile,
			// plain, tile]. Column 1 is then plain and swaps with column 2, giving [tile, tile,
			// plain].
			for (int col = 0; col < grid.get(0).size(); col++) {
				for (int row = 0; row < grid.size(); row++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col + 1)) {
						continue;
					}
					if (!grid.get(row).get(col + 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col + 1));
					grid.get(row).setAt(col + 1, tmp);
				}
			}
		}
	};

	/**
	 * Mirror of leftExchanger: tiles move toward the last column.
	 */
	public static SweepExchanger rightExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			// Both loops run backwards, so a plain cell moved to col - 1 is checked again when the
			// outer loop reaches that column.
			for (int col = grid.get(0).size() - 1; col >= 0; col--) {
				for (int row = grid.size() - 1; row >= 0; row--) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col - 1)) {
						continue;
					}
					if (!grid.get(row).get(col - 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col - 1));
					grid.get(row).setAt(col - 1, tmp);
				}
			}
		}
	};

	/**
	 * Splits the work by row. Even rows move tiles toward column 0 and odd rows toward the last
	 * column. With height 3, rows 0 and 2 gather tiles at the left and row 1 at the right.
	 */
	public static SweepExchanger leftRightExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			for (int col = 0; col < grid.get(0).size(); col++) {
				for (int row = 0; row < grid.size(); row++) {
					if (row % 2 != 0) {
						continue;
					}
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col + 1)) {
						continue;
					}
					if (!grid.get(row).get(col + 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col + 1));
					grid.get(row).setAt(col + 1, tmp);
				}
			}
			// The two passes swap only horizontally and touch disjoint rows, so their order does
			// not change the result.
			for (int col = grid.get(0).size() - 1; col >= 0; col--) {
				for (int row = grid.size() - 1; row >= 0; row--) {
					if (row % 2 == 0) {
						continue;
					}
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col - 1)) {
						continue;
					}
					if (!grid.get(row).get(col - 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col - 1));
					grid.get(row).setAt(col - 1, tmp);
				}
			}
		}
	};

	/**
	 * Gathers tiles toward the middle column or columns. Width 5 gives lStart = rStart = 2. Width
	 * 6 gives lStart = 2 and rStart = 3.
	 */
	public static SweepExchanger centerXExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			int lStart;
			int size = grid.get(0).size();
			if (size % 2 == 1) {
				lStart = size / 2;
			} else {
				lStart = size / 2 - 1;
			}
			// rStart equals lStart for odd widths and is lStart + 1 for even widths. Width 2 gives
			// lStart = 0 and rStart = 1. Width 1 gives both as 0, and each pass then finds no
			// neighbour.
			int rStart = size / 2;
			// Covers lStart and every column to its right, pulling tiles leftward.
			for (int col = lStart; col < grid.get(0).size(); col++) {
				for (int row = 0; row < grid.size(); row++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col + 1)) {
						continue;
					}
					if (!grid.get(row).get(col + 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col + 1));
					grid.get(row).setAt(col + 1, tmp);
				}
			}
			// Pulls tiles rightward up to rStart. For even widths, a tile the first pass moved
			// from rStart to lStart can be moved back here, so that sweep shows no net change.
			for (int col = rStart; col >= 0; col--) {
				for (int row = grid.size() - 1; row >= 0; row--) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col - 1)) {
						continue;
					}
					if (!grid.get(row).get(col - 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col - 1));
					grid.get(row).setAt(col - 1, tmp);
				}
			}
		}
	};

	/**
	 * Row version of centerXExchanger. The first pass moves tiles in rows below uStart upward
	 * toward it, and the second moves tiles in rows above dStart downward toward it. Height 4
	 * gives uStart = 1 and dStart = 2, and height 5 gives both as 2.
	 */
	public static SweepExchanger centerYExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			int uStart;
			int size = grid.size();
			if (size % 2 == 1) {
				uStart = size / 2;
			} else {
				uStart = size / 2 - 1;
			}
			int dStart = size / 2;
			for (int row = uStart; row < grid.size(); row++) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row + 1)) {
						continue;
					}
					if (!grid.get(row + 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row + 1).get(col));
					grid.get(row + 1).setAt(col, tmp);
				}
			}
			for (int row = dStart; row >= 0; row--) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row - 1)) {
						continue;
					}
					if (!grid.get(row - 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row - 1).get(col));
					grid.get(row - 1).setAt(col, tmp);
				}
			}
		}
	};

	/**
	 * Runs the centerXExchanger column passes and then the centerYExchanger row passes within one
	 * sweep, so one sweep can move a tile along both axes.
	 */
	public static SweepExchanger centerExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			int lStart;
			int size = grid.get(0).size();
			if (size % 2 == 1) {
				lStart = size / 2;
			} else {
				lStart = size / 2 - 1;
			}
			int rStart = size / 2;
			for (int col = lStart; col < grid.get(0).size(); col++) {
				for (int row = 0; row < grid.size(); row++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col + 1)) {
						continue;
					}
					if (!grid.get(row).get(col + 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col + 1));
					grid.get(row).setAt(col + 1, tmp);
				}
			}
			for (int col = rStart; col >= 0; col--) {
				for (int row = grid.size() - 1; row >= 0; row--) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col - 1)) {
						continue;
					}
					if (!grid.get(row).get(col - 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col - 1));
					grid.get(row).setAt(col - 1, tmp);
				}
			}
			// The height comes fresh from grid.size(). The column passes only swap cells, so it
			// matches the height the sweep started with.
			int uStart;
			int height = grid.size();
			if (height % 2 == 1) {
				uStart = height / 2;
			} else {
				uStart = height / 2 - 1;
			}
			int dStart = height / 2;
			for (int row = uStart; row < grid.size(); row++) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row + 1)) {
						continue;
					}
					if (!grid.get(row + 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row + 1).get(col));
					grid.get(row + 1).setAt(col, tmp);
				}
			}
			for (int row = dStart; row >= 0; row--) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row - 1)) {
						continue;
					}
					if (!grid.get(row - 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row - 1).get(col));
					grid.get(row - 1).setAt(col, tmp);
				}
			}
		}
	};

	/**
	 * Pushes tiles to the outer columns. Width 6 gives lEnd = 2, so the first pass pulls tiles
	 * leftward out of columns 1 to 3. rEnd = 4, so the second pass pulls tiles rightward out of
	 * columns 3 and 4. Column width / 2 feeds both passes, and the left pass runs first. Width 5
	 * gives lEnd = 1 and rEnd = 3, with column 2 shared. Width 1 makes both passes empty.
	 */
	public static SweepExchanger outXExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			// Width 2 gives lEnd = 0 and rEnd = 2. Only the left pass then does any work, and
			// every tile ends in column 0.
			int lEnd = (grid.get(0).size() / 2) - 1;
			for (int col = 0; col < lEnd + 1; col++) {
				for (int row = 0; row < grid.size(); row++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col + 1)) {
						continue;
					}
					if (!grid.get(row).get(col + 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col + 1));
					grid.get(row).setAt(col + 1, tmp);
				}
			}
			int rEnd = (grid.get(0).size() / 2) + 1;
			// Example for width 6 and row [., ., ., tile, tile, plain]: at column 5 the plain cell
			// swaps with column 4. At column 4, still at or above rEnd, it swaps with column 3,
			// leaving the tiles in columns 4 and 5.
			for (int col = grid.get(0).size() - 1; col >= rEnd; col--) {
				for (int row = grid.size() - 1; row >= 0; row--) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col - 1)) {
						continue;
					}
					if (!grid.get(row).get(col - 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col - 1));
					grid.get(row).setAt(col - 1, tmp);
				}
			}
		}
	};

	/**
	 * Same as outXExchanger but for rows. Height 5 gives uEnd = 1 and dEnd = 3, and the upper pass
	 * takes a tile from row 2 first.
	 */
	public static SweepExchanger outYExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			// Height 4 gives uEnd = 1, so the upper pass pulls tiles up out of rows 1 and 2. dEnd
			// = 3, so the lower pass pulls tiles down out of row 2 only. Height 2 gives dEnd = 2,
			// so only the upper pass runs.
			int uEnd = (grid.size() / 2) - 1;
			for (int row = 0; row < uEnd + 1; row++) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row + 1)) {
						continue;
					}
					if (!grid.get(row + 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row + 1).get(col));
					grid.get(row + 1).setAt(col, tmp);
				}
			}
			int dEnd = (grid.size() / 2) + 1;
			for (int row = grid.size() - 1; row >= dEnd; row--) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row - 1)) {
						continue;
					}
					if (!grid.get(row - 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row - 1).get(col));
					grid.get(row - 1).setAt(col, tmp);
				}
			}
		}
	};

	/**
	 * Gathers tiles toward the middle columns, then pushes them toward the outer rows, within one
	 * sweep.
	 */
	public static SweepExchanger centerXOutYExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			int lStart;
			int size = grid.get(0).size();
			if (size % 2 == 1) {
				lStart = size / 2;
			} else {
				lStart = size / 2 - 1;
			}
			int rStart = size / 2;
			for (int col = lStart; col < grid.get(0).size(); col++) {
				for (int row = 0; row < grid.size(); row++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col + 1)) {
						continue;
					}
					if (!grid.get(row).get(col + 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col + 1));
					grid.get(row).setAt(col + 1, tmp);
				}
			}
			for (int col = rStart; col >= 0; col--) {
				for (int row = grid.size() - 1; row >= 0; row--) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col - 1)) {
						continue;
					}
					if (!grid.get(row).get(col - 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col - 1));
					grid.get(row).setAt(col - 1, tmp);
				}
			}
			// The row passes use the outYExchanger bounds. The column passes before them never
			// change the height.
			int uEnd = (grid.size() / 2) - 1;
			for (int row = 0; row < uEnd + 1; row++) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row + 1)) {
						continue;
					}
					if (!grid.get(row + 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row + 1).get(col));
					grid.get(row + 1).setAt(col, tmp);
				}
			}
			int dEnd = (grid.size() / 2) + 1;
			for (int row = grid.size() - 1; row >= dEnd; row--) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row - 1)) {
						continue;
					}
					if (!grid.get(row - 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row - 1).get(col));
					grid.get(row - 1).setAt(col, tmp);
				}
			}
		}
	};

	/**
	 * Pushes tiles toward the outer columns, then gathers them toward the middle rows, within one
	 * sweep.
	 */
	public static SweepExchanger outXCenterYExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			int lEnd = (grid.get(0).size() / 2) - 1;
			for (int col = 0; col < lEnd + 1; col++) {
				for (int row = 0; row < grid.size(); row++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col + 1)) {
						continue;
					}
					if (!grid.get(row).get(col + 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col + 1));
					grid.get(row).setAt(col + 1, tmp);
				}
			}
			int rEnd = (grid.get(0).size() / 2) + 1;
			for (int col = grid.get(0).size() - 1; col >= rEnd; col--) {
				for (int row = grid.size() - 1; row >= 0; row--) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col - 1)) {
						continue;
					}
					if (!grid.get(row).get(col - 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col - 1));
					grid.get(row).setAt(col - 1, tmp);
				}
			}
			// The row passes use the centerYExchanger bounds, applied to the positions the outward
			// column passes have just produced in this sweep.
			int uStart;
			int size = grid.size();
			if (size % 2 == 1) {
				uStart = size / 2;
			} else {
				uStart = size / 2 - 1;
			}
			int dStart = size / 2;
			for (int row = uStart; row < grid.size(); row++) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row + 1)) {
						continue;
					}
					if (!grid.get(row + 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row + 1).get(col));
					grid.get(row + 1).setAt(col, tmp);
				}
			}
			for (int row = dStart; row >= 0; row--) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row - 1)) {
						continue;
					}
					if (!grid.get(row - 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row - 1).get(col));
					grid.get(row - 1).setAt(col, tmp);
				}
			}
		}
	};

	/**
	 * Pushes tiles outward on both axes, so they settle toward the corners.
	 */
	public static SweepExchanger cornerExchanger = new SweepExchanger() {
		@Override
		public void sweep(PrintList<PrintList<Cell>> grid) {
			int lEnd = (grid.get(0).size() / 2) - 1;
			for (int col = 0; col < lEnd + 1; col++) {
				for (int row = 0; row < grid.size(); row++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col + 1)) {
						continue;
					}
					if (!grid.get(row).get(col + 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col + 1));
					grid.get(row).setAt(col + 1, tmp);
				}
			}
			int rEnd = (grid.get(0).size() / 2) + 1;
			for (int col = grid.get(0).size() - 1; col >= rEnd; col--) {
				for (int row = grid.size() - 1; row >= 0; row--) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.get(row).isValidIndex(col - 1)) {
						continue;
					}
					if (!grid.get(row).get(col - 1).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row).get(col - 1));
					grid.get(row).setAt(col - 1, tmp);
				}
			}
			// The column passes have already pushed tiles outward in this sweep, so the row passes
			// act on those new positions.
			int uEnd = (grid.size() / 2) - 1;
			for (int row = 0; row < uEnd + 1; row++) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row + 1)) {
						continue;
					}
					if (!grid.get(row + 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row + 1).get(col));
					grid.get(row + 1).setAt(col, tmp);
				}
			}
			int dEnd = (grid.size() / 2) + 1;
			for (int row = grid.size() - 1; row >= dEnd; row--) {
				for (int col = 0; col < grid.get(0).size(); col++) {
					if (!grid.get(row).get(col).isPlain()) {
						continue;
					}
					if (!grid.isValidIndex(row - 1)) {
						continue;
					}
					if (!grid.get(row - 1).get(col).hasTile()) {
						continue;
					}
					Cell tmp = grid.get(row).get(col);
					grid.get(row).setAt(col, grid.get(row - 1).get(col));
					grid.get(row - 1).setAt(col, tmp);
				}
			}
		}
	};

	/**
	 * Holds the two exchangers whose single sweep runs both column and row passes.
	 */
	public static PrintList<SweepExchanger> centerAndCornerExchangers = new PrintList<>(
		centerExchanger,
		cornerExchanger);

	/**
	 * Calls rotate on every row in place and returns the same grid object, so the caller's rows
	 * change as well.
	 */
	public static Flipper rowForwardFlipper = new Flipper() {
		@Override
		public PrintList<PrintList<Cell>> exchange(PrintList<PrintList<Cell>> grid) {
			for (PrintList<Cell> row : grid) {
				row.rotate();
			}
			return grid;
		}
	};

	public static Flipper rowBackwardFlipper = new Flipper() {
		@Override
		public PrintList<PrintList<Cell>> exchange(PrintList<PrintList<Cell>> grid) {
			for (PrintList<Cell> row : grid) {
				row.rotateBack();
			}
			return grid;
		}
	};

	/**
	 * Rotates the list of rows itself, and the contents of each row stay as they were.
	 */
	public static Flipper gridBackwardFlipper = new Flipper() {
		@Override
		public PrintList<PrintList<Cell>> exchange(PrintList<PrintList<Cell>> grid) {
			grid.rotateBack();
			return grid;
		}
	};

	public static Flipper gridForwardFlipper = new Flipper() {
		@Override
		public PrintList<PrintList<Cell>> exchange(PrintList<PrintList<Cell>> grid) {
			grid.rotate();
			return grid;
		}
	};

	/**
	 * gridBackwardFlipper returns its own argument, so one list object goes through both steps;
	 * the variable named copy is that same grid.
	 */
	public static Flipper gridBackwardRowForwardFlipper = new Flipper() {
		@Override
		public PrintList<PrintList<Cell>> exchange(PrintList<PrintList<Cell>> grid) {
			PrintList<PrintList<Cell>> copy = gridBackwardFlipper.exchange(grid);
			return rowForwardFlipper.exchange(copy);
		}
	};

	public static Flipper gridBackwardRowBackwardFlipper = new Flipper() {
		@Override
		public PrintList<PrintList<Cell>> exchange(PrintList<PrintList<Cell>> grid) {
			PrintList<PrintList<Cell>> copy = gridBackwardFlipper.exchange(grid);
			return rowBackwardFlipper.exchange(copy);
		}
	};

	public static Flipper gridForwardRowForwardFlipper = new Flipper() {
		@Override
		public PrintList<PrintList<Cell>> exchange(PrintList<PrintList<Cell>> grid) {
			PrintList<PrintList<Cell>> copy = gridForwardFlipper.exchange(grid);
			return rowForwardFlipper.exchange(copy);
		}
	};

	public static Flipper gridForwardRowBackwardFlipper = new Flipper() {
		@Override
		public PrintList<PrintList<Cell>> exchange(PrintList<PrintList<Cell>> grid) {
			PrintList<PrintList<Cell>> copy = gridForwardFlipper.exchange(grid);
			return rowBackwardFlipper.exchange(copy);
		}
	};

	/**
	 * Lists the eight row and grid rotation combinations. alternatingRowFlipper and
	 * zigzagShiftFlipper are not in it.
	 */
	public static PrintList<Flipper> flippers = new PrintList<>(new Flipper[]{
		rowForwardFlipper,
		rowBackwardFlipper,
		gridBackwardFlipper,
		gridForwardFlipper,
		gridBackwardRowForwardFlipper,
		gridBackwardRowBackwardFlipper,
		gridForwardRowForwardFlipper,
		gridForwardRowBackwardFlipper});

	/**
	 * Rows at even indices call rotate and rows at odd indices call rotateBack, in place. With
	 * three rows, rows 0 and 2 rotate and row 1 rotates back.
	 */
	public static Flipper alternatingRowFlipper = new Flipper() {
		@Override
		public PrintList<PrintList<Cell>> exchange(PrintList<PrintList<Cell>> grid) {
			for (IndexedValue<PrintList<Cell>> row : grid.entries()) {
				if (row.index % 2 == 0) {
					row.value.rotate();
				} else {
					row.value.rotateBack();
				}
			}
			return grid;
		}
	};

	// Even columns take the cell from the previous row, odd columns from the next row (wrapping around).
	public static Flipper zigzagShiftFlipper = new Flipper() {
		@Override
		public PrintList<PrintList<Cell>> exchange(PrintList<PrintList<Cell>> grid) {
			// Writes go only to copy while grid is only read, so a cell already placed is never
			// read again as a source in the same pass.
			PrintList<PrintList<Cell>> copy = PrintList.emptyLike(grid);
			for (int row = 0; row < grid.size(); row++) {
				// Wrap example with 3 rows: row 0 gets rPrev = 2 and rNext = 1, and row 2 gets
				// rPrev = 1 and rNext = 0. With a single row both become 0, so each cell keeps its
				// slot.
				int rPrev = row - 1;
				if (!grid.isValidIndex(rPrev)) {
					rPrev = grid.size() - 1;
				}
				int rNext = row + 1;
				if (!grid.isValidIndex(rNext)) {
					rNext = 0;
				}
				for (int col = 0; col < grid.get(0).size(); col++) {
					int rIndex;
					if (col % 2 == 0) {
						rIndex = rPrev;
					} else {
						rIndex = rNext;
					}
					copy.get(row).setAt(col, grid.get(rIndex).get(col));
				}
			}
			return copy;
		}
	};

	/**
	 * Passes each cell its column index first and its row index second. animatePieces calls this
	 * right after replacing cells, so the indices match the new layout.
	 */
	public final void syncPieceTargets() {
		for (IndexedValue<PrintList<Cell>> gridRow : GameGlobals.playBoard.cells.entries()) {
			for (IndexedValue<Cell> cellEntry : gridRow.value.entries()) {
				cellEntry.value.withPosition(cellEntry.index, gridRow.index);
			}
		}
	}

	/**
	 * Returns at once when the level has no slide direction. instantFlip true gives delay 0 and
	 * duration 0.3, and false gives delay 0.2 and duration 0.2.
	 */
	public void animatePieces(boolean instantFlip) {
		if (!hasSlideDirection()) {
			return;
		}
		// exchangeGrid reads the current cells for both the inner grid and the ring, so the field
		// is replaced only after the new grid is complete.
		GameGlobals.playBoard.cells = exchangeGrid(Globals.progressTracker.value.progress.level.slideDirection);
		// Must follow the assignment above; running it earlier would tag the cells with their old
		// slots.
		syncPieceTargets();
		float delay = instantFlip ? 0.0f : .2f;
		float duration = instantFlip ? .3f : .2f;
		schedule(new BindingResult() {
			@Override
			public void run() {
				for (IndexedValue<PrintList<Cell>> rowEntry : GameGlobals.playBoard.cells.entries()) {
					for (IndexedValue<Cell> entry : rowEntry.value.entries()) {
						// A non-null sprite holds the target of a move still running from an
						// earlier call, so that target is used as the start instead of the node's
						// current position.
						VectorBase from = entry.value.getNodePosition();
						if (entry.value.sprite != null) {
							from = entry.value.sprite;
						}
						Vector2 to = entry.value.buildSprite();
						// A cell whose target equals its start is skipped, so it starts no new
						// animation and keeps any move already running.
						if (from.equals(to)) {
							continue;
						}
						// Stored before the animation starts so that a later call sees this target
						// while the cell is still moving; the finish listener clears it again.
						entry.value.sprite = to;
						entry.value
							.animatePosition(to, duration)
							.setInterpolation(Interpolator.QUAD_IN)
							.setFinishListener(new BindingResult() {
								@Override
								public void run() {
									entry.value.sprite = null;
								}
							});
					}
				}
			}
		}, delay);
		GameGlobals.playBoard.refresh();
	}

	// Copies the grid without its outer ring of cells.
	public final PrintList<PrintList<Cell>> extractInnerGrid() {
		// For a 5 by 5 board the loops copy rows 1 to 3 and columns 1 to 3, giving a 3 by 3 grid.
		// A board with fewer than three rows gives an empty result. Each row's column bound comes
		// from that row's own length.
		PrintList<PrintList<Cell>> innerGrid = new PrintList<>();
		for (int row = 1; row < GameGlobals.playBoard.cells.size() - 1; row++) {
			PrintList<Cell> innerRow = new PrintList<>();
			innerGrid.add(innerRow);
			for (int col = 1; col < GameGlobals.playBoard.cells.get(row).size() - 1; col++) {
				innerRow.add(GameGlobals.playBoard.cells.get(row).get(col));
			}
		}
		return innerGrid;
	}

	/**
	 * Puts inner cell (row, col) at (row + 1, col + 1) in a fresh masked grid. The inner grid must
	 * be at least two smaller than the board in each dimension, as extractInnerGrid's output is,
	 * and the exchangers keep that shape.
	 */
	public final PrintList<PrintList<Cell>> embedInnerGrid(PrintList<PrintList<Cell>> innerGrid) {
		PrintList<PrintList<Cell>> outerGrid = createMaskedGrid();
		for (int row = 0; row < innerGrid.size(); row++) {
			for (int col = 0; col < innerGrid.get(row).size(); col++) {
				outerGrid.get(row + 1).setAt(col + 1, innerGrid.get(row).get(col));
			}
		}
		return outerGrid;
	}

	// Same shape as the current grid, holding only the fixed cells.
	public final PrintList<PrintList<Cell>> createMaskedGrid() {
		// Each new row gets the board row's length through setSize. Slots the controller does not
		// report as edge keep whatever setSize put there, and embedInnerGrid fills the inner ones
		// afterwards.
		var masked = new PrintList<PrintList<Cell>>();
		for (PrintList<Cell> row : GameGlobals.playBoard.cells) {
			masked.add(new PrintList<Cell>().setSize(row.size()));
		}
		for (ZippedPair<PrintList<Cell>, PrintList<Cell>> pair : PrintList.zip(GameGlobals.playBoard.cells, masked)) {
			for (int col = 0; col < pair.first.size(); col++) {
				// isEdgeCell gets the column, the row index, the row width and the board height in
				// that order; pair.index is the row index supplied by zip.
				if (!getController().isEdgeCell(col, pair.index, pair.first.size(), GameGlobals.playBoard.cells.size())) {
					continue;
				}
				pair.second.setAt(col, pair.first.get(col));
			}
		}
		return masked;
	}

	/**
	 * animatePieces checks this before exchangeGrid, because toExchanger throws on a null
	 * direction.
	 */
	public boolean hasSlideDirection() {
		return Globals.progressTracker.value.progress.level.slideDirection != null;
	}

	/**
	 * Only the inner cells are exchanged. The ring's fixed cells are taken from the current grid
	 * and keep their slots. This reads playBoard.cells, so call it before cells is replaced.
	 */
	public final PrintList<PrintList<Cell>> exchangeGrid(Direction direction) {
		// Runs right to left: extract the inner cells, pick the exchanger for the direction,
		// exchange, then embed the result into a grid whose ring comes from the current board.
		return embedInnerGrid(Direction.toExchanger(direction).exchange(extractInnerGrid()));
	}

}
