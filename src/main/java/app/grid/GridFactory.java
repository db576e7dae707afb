/*
 * Builds a Grid of the given size with every cell set to 2, then validates it before returning.
 */
package app.grid;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.TextStyles;
import app.game.GameGlobals;

public class GridFactory extends GameGlobals {

	static { ComponentHealth.allValid(); }

	public static final Grid createGrid(int columns, int rows) {
		
		Grid result = new Grid();
		
		result.cellRows = new PrintList<>();

		for (int y : Features.range(rows)) {
			
			PrintList<Integer> row = new PrintList<>();
			
			for (int c : Features.range(columns))
				row.add(2);
			
			result.cellRows.add(row);
		}
		
		// With every cell equal to 2, an odd product fails the check. For example, 3 columns by 3
		// rows gives 9 such cells and throws.
		if (!result.isValid())
			throw new RuntimeException(TextStyles.ansiGreen + "cols: " + columns + ", rows: " + rows);
		
		return result;
	}
}
