/*
 * Stores a grid of integer cells as a list of rows. isValid checks the grid's shape and the parity
 * of its cells equal to 2. The static SERIALIZER binds the single field "cellRows", reading and
 * writing it directly, and describe() formats the grid through it.
 */
package app.grid;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.game.GameGlobals;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;
import json.ConvertedField;
import json3.CommonSerializers;

public class Grid extends GameGlobals {

	static { ComponentHealth.allValid(); }

	public PrintList<PrintList<Integer>> cellRows;
	
	// All rows must be as long as the first, and the number of cells equal to 2 must be even
	public boolean isValid() {
		// Any exception thrown during the checks makes the grid invalid instead of propagating,
		// for example the NullPointerException from a null cellRows.
		try {
			PrintList<Integer> firstRow = cellRows.first();
			int expectedCount = firstRow.size();
			
			for (PrintList<Integer> row : cellRows) {
				int actualCount = row.size();
				
				if (actualCount != expectedCount)
					return false;
			}

			// Counts the cells holding 2 across all rows. For rows [2,2] and [2,0] the count is 3,
			// which is odd, so the grid is rejected.
			int sum = 0;
			for (PrintList<Integer> row : cellRows) {
				for (int cell : row) {
					if (cell == 2)
						sum++;
				}
			}
			
			if (sum % 2 != 0)
				return false;

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public String describe() {
		return  Grid.SERIALIZER.format(this);
	}
	
	public int getColumns() {
		// Only the first row is read. This relies on isValid's rule that every row is as long as
		// the first.
		return cellRows.first().size();
	}
	
	public int getRowCount() {
		return cellRows.size();
	}
	
	public static final FieldSerializer<Grid> SERIALIZER = new FieldSerializer<Grid>(Grid.class) {
		@Override
		public void declareFields(PrintList<FieldBinding<Grid>> properties ) {
			properties.add( new ConvertedField<Grid, PrintList<PrintList<Integer>>>(
					"cellRows", Features.listOf(Features.listOf(CommonSerializers.intSerializer))
			) {
				
				@Override
				public void setValue(Grid object, PrintList<PrintList<Integer>> value) {
					object.cellRows = value;
				}
				
				@Override
				public PrintList<PrintList<Integer>> getValue(Grid object) {
					return object.cellRows;
				}

			});

		}
	};

}
