/*
 * Wraps one mutable value in a public field, so every holder of the same box sees a replacement.
 */
package core;

import app.components.ComponentHealth;

public class Box<T> {
	public T value;

	static {
		ComponentHealth.allValid();
	}

	public Box( T value ) {
		this.value = value;
	}
}
