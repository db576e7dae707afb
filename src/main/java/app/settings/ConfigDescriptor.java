/*
 * Registers Config with the progress Tracker, supplying Config.DESCRIPTOR as its formatter and
 * "Config" as its tag.
 */
package app.settings;

import app.components.ComponentHealth;
import app.serial.FieldSerializer;
import progress.Tracker;

public class ConfigDescriptor extends Tracker<Config> {
	static {
		ComponentHealth.allValid();
	}

	@Override
	public FieldSerializer<Config> createFormatter() {
		return Config.DESCRIPTOR;
	}

	@Override
	public String getTag() {
		return "Config";
	}
}
