/*
 * Lists the load states and maps each to a debug color: green for loaded, yellow for loading, red
 * for failure, white otherwise.
 */
package app.loading;

import app.components.ComponentHealth;
import app.core.TextStyles;
import com.badlogic.gdx.graphics.Color;

public enum LoadState {
	loading,
	loaded,
	failedToLoad;
	static { ComponentHealth.allValid(); }
	
	public Color toDebugColor() {
		switch(this) {
			case loaded: 			return TextStyles.green;
			case loading: 		return TextStyles.yellow;
			case failedToLoad: 	return TextStyles.red;
			default: 			return Color.WHITE;
		}
	}
}
