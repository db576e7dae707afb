/*
 * Abstract field binding whose subclasses get and set a named value of the owner object, wrapped
 * in a Box.
 */
package app.property3;

import app.components.ComponentHealth;
import app.serial.FieldBinding;
import core.Box;

public abstract class ValueProperty<TMainClass, T> extends FieldBinding<TMainClass> {

	static { ComponentHealth.allValid(); }

	public ValueProperty(String name) {
		super(name);
	}

	public abstract void setValue(TMainClass o, Box<T> value);
	public abstract Box<T> getValue(TMainClass o);

}
