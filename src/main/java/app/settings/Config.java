/*
 * Holds the saved settings and progress values, together with one FieldSerializer, DESCRIPTOR,
 * that ties each field to a key through a getter and setter pair. The field initializers are the
 * values a Config holds before any setValue runs. Three bindings use ConvertedField with their own
 * serializer, for the notification manager, the list of unlocked levels and the purchase
 * timestamp.
 */
package app.settings;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;
import app.time.Timestamp;
import json.BooleanField;
import json.ConvertedField;
import json.FloatField;
import json.IntField;
import json.StringField;
import json3.CommonSerializers;
import notification.NotificationManager;

public class Config extends GameGlobals {
	static {
		ComponentHealth.allValid();
	}

	/**
	 * Built once in the static block below and returned by ConfigDescriptor.createFormatter. Each
	 * key is computed when declareFields constructs its binding.
	 */
	public static FieldSerializer<Config> DESCRIPTOR;
	static {
		DESCRIPTOR = new FieldSerializer<Config>(Config.class) {
			@Override
			public void declareFields(PrintList<FieldBinding<Config>> bindings) {
				// Most keys come from Features.decodeHex or Features.decodeText rather than
				// literals, so editing either argument can change the key a field is stored under.
				bindings.add(new BooleanField<Config>(Features.decodeHex("676865786a6a6c716a", 3)) {
					@Override
					public Boolean getValue(Config config) {
						return config.debugSettings;
					}

					@Override
					public void setValue(Config config, Boolean value) {
						// value is unboxed into a primitive field, so a null here throws
						// NullPointerException; the same holds for each Boolean, Float and Integer
						// binding.
						config.debugSettings = value;
					}
				});
				bindings.add(new FloatField<Config>(Features.decodeText("nvtjd", -1)) {
					@Override
					public Float getValue(Config config) {
						return config.sfxVolume;
					}

					@Override
					public void setValue(Config config, Float value) {
						config.sfxVolume = value;
					}
				});
				bindings.add(new FloatField<Config>(Features.decodeText("tpvoe", -1)) {
					@Override
					public Float getValue(Config config) {
						return config.musicVolume;
					}

					@Override
					public void setValue(Config config, Float value) {
						config.musicVolume = value;
					}
				});
				bindings.add(new BooleanField<Config>(Features.decodeText("wjcsbuf", -1)) {
					@Override
					public Boolean getValue(Config config) {
						return config.vibrationEnabled;
					}

					@Override
					public void setValue(Config config, Boolean value) {
						config.vibrationEnabled = value;
					}
				});
				bindings.add(new BooleanField<Config>(Features.decodeText("gjstuPqfo", -1)) {
					@Override
					public Boolean getValue(Config config) {
						return config.firstLaunchLogged;
					}

					@Override
					public void setValue(Config config, Boolean value) {
						config.firstLaunchLogged = value;
					}
				});
				// This key ends with the number read from TextKeys.configSuffix, so changing that
				// value points versionLaunchLogged at a different stored key.
				bindings.add(new BooleanField<Config>(Features.decodeText("gjstuPqfoWfstjpo", -1) + Globals.readInt(TextKeys.configSuffix)) {
					@Override
					public Boolean getValue(Config config) {
						return config.versionLaunchLogged;
					}

					@Override
					public void setValue(Config config, Boolean value) {
						config.versionLaunchLogged = value;
					}
				});
				bindings.add(new StringField<Config>(Features.decodeText("mbohvbhfLfz", -1)) {
					@Override
					public String getValue(Config config) {
						return config.language;
					}

					@Override
					public void setValue(Config config, String value) {
						config.language = value;
					}
				});
				// rated, notificationManager and canDaily use their plain names as keys.
				bindings.add(new BooleanField<Config>("rated") {
					@Override
					public Boolean getValue(Config config) {
						return config.rated;
					}

					@Override
					public void setValue(Config config, Boolean value) {
						config.rated = value;
					}
				});
				// setValue replaces the manager created by the field initializer, including with
				// null.
				bindings.add(new ConvertedField<Config, NotificationManager>("notificationManager", NotificationManager.SERIALIZER) {
					@Override
					public NotificationManager getValue(Config config) {
						return config.notificationManager;
					}

					@Override
					public void setValue(Config config, NotificationManager value) {
						config.notificationManager = value;
					}
				});
				bindings.add(new IntField<Config>(Features.decodeHex("6f64767747646c6f7c47647c", 3)) {
					@Override
					public Integer getValue(Config config) {
						return config.coins;
					}

					@Override
					public void setValue(Config config, Integer value) {
						config.coins = value;
					}
				});
				bindings.add(new IntField<Config>(Features.decodeHex("6e63757646636b6e7b496b6876", 2)) {
					@Override
					public Integer getValue(Config config) {
						return config.stars;
					}

					@Override
					public void setValue(Config config, Integer value) {
						config.stars = value;
					}
				});
				// Converted with Features.listOf(CommonSerializers.intSerializer); setValue swaps
				// in the given list object rather than adding to the one the field initializer
				// created.
				bindings.add(new ConvertedField<Config, PrintList<Integer>>(Features.decodeHex("68656d706d6977566967696d7a6968", 4), Features.listOf(CommonSerializers.intSerializer)) {
					@Override
					public PrintList<Integer> getValue(Config config) {
						return config.unlockedLevels;
					}

					@Override
					public void setValue(Config config, PrintList<Integer> value) {
						config.unlockedLevels = value;
					}
				});
				bindings.add(new BooleanField<Config>("canDaily") {
					@Override
					public Boolean getValue(Config config) {
						return config.canDaily;
					}

					@Override
					public void setValue(Config config, Boolean value) {
						config.canDaily = value;
					}
				});
				// purchase has no initializer, so it stays null until setValue stores a Timestamp.
				bindings.add(new ConvertedField<Config, Timestamp>(Features.decodeHex("6f64767756736c71576c7068", 3), Timestamp.PROPERTY) {
					@Override
					public Timestamp getValue(Config config) {
						return config.purchase;
					}

					@Override
					public void setValue(Config config, Timestamp value) {
						config.purchase = value;
					}
				});

			}
		};
	}

	public boolean debugSettings;
	public float sfxVolume = 1;
	public float musicVolume = 1;
	public boolean vibrationEnabled = true;
	public boolean firstLaunchLogged = false;
	public boolean versionLaunchLogged = false;
	/**
	 * Taken from Globals.getLanguage() when the Config is built.
	 */
	public String language = Globals.getLanguage();
	public boolean rated = false;

	public NotificationManager notificationManager = new NotificationManager();

	public Timestamp purchase;

	public int coins;
	public int stars;
	public PrintList<Integer> unlockedLevels = new PrintList<>();
	public boolean canDaily;
}
