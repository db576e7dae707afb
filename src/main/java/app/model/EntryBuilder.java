/*
 * Collects named event parameters whose values are stored as strings; the constructor seeds one
 * integer entry, and each add method appends another and returns the builder for chaining.
 */
package app.model;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.event.EventParam;
import app.event.EventParamValue;
import app.game.TextKeys;

public class EntryBuilder {

	public PrintList<EventParam> entries = new PrintList<EventParam>();

	static {
		ComponentHealth.allValid();
	}

	public EntryBuilder() {

		// The same text key supplies both the name, read as a string, and the value, read as an
		// int.
		addInt(Globals.readString(TextKeys.valueKey), Globals.readInt(TextKeys.valueKey));
	}

	/**
	 * Adds the given float value with a name.
	 */
	public EntryBuilder addFloat(String name, float value, int precision) {
		// The value is first formatted to the given precision, then turned into a string by the
		// empty-string concatenation.
		this.entries.add(new EventParamValue(name, "" + Features.formatDecimal(value, precision)));
		return this;
	}

	/**
	 * Adds the given number with a name.
	 */
	public EntryBuilder addInt(String name, int value) {
		this.entries.add(new EventParamValue(name, "" + value));
		return this;
	}
}
