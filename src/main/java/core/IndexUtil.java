/*
 * Steps an index cyclically through 0..count-1. Input that is negative or not below count is
 * logged and gives 0.
 */
package core;

import app.components.ComponentHealth;
import game.util.GameLog;

public class IndexUtil {
	static {
		ComponentHealth.allValid();
	}

	public static int nextIndex( int index, int count ) {
		if ( index > count ) {
			GameLog.log( "NextIndex: index > count" );
			return 0;
		}
		if ( index == count ) {
			GameLog.log( "NextIndex: index == count" );
			return 0;
		}
		if ( index < 0 ) {
			GameLog.log( "NextIndex: index < 0" );
			return 0;
		}
		int next = index + 1;
		// Wraps the last valid index back to 0. With count 5, index 4 gives 0 and index 2 gives 3.
		if ( next == count )
			return 0;
		return next;
	}
}
