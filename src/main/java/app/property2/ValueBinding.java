/*
 * Abstract field binding that reads and writes a value of type T on a main-class instance;
 * subclasses supply both accessors.
 */
package app.property2;

import app.runtime.RuntimeInit;
import app.serial.FieldBinding;

abstract public class ValueBinding<TMainClass,T> extends FieldBinding<TMainClass> {

	static {
		// shared runtime initialisation
		RuntimeInit.init();
	}

	public ValueBinding (String text) {
		super(text);
	}

	abstract public T getValue (TMainClass mainClass);

	abstract public void setValue (TMainClass mainClass, T value);

}
