package app.model;

import app.components.ComponentHealth;

/**
 * Represents the possible value types.
 */
public enum ValueType {

	/**
	 * Declaration order fixes ordinal(), so reordering changes stored ordinals.
	 */
	Int,

	Float,

	String,

	Long,

	Double,

	Boolean;

	static {
		ComponentHealth.allValid();
	}
}
