/*
 * Wraps one libGDX Preferences store with static string get and put. The constructor opens the
 * store, named after the registry's game name in debug mode and "Preference" otherwise, so nothing
 * can be read before one is constructed.
 */
package app.asset;

import app.components.ComponentHealth;
import app.core.Features;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import ui.Screen;

public class PreferenceStore {
   static {
      ComponentHealth.allValid();
   }

   public static Preferences prefs;

   public PreferenceStore() {
      String prefName = Features.isDebugMode() ? Screen.registry.getGameName() + ".c" : "Preference";
      prefs = Gdx.app.getPreferences(prefName);
   }

   public static String get(String key, String fallback) {
      return prefs.getString(key, fallback);
   }

   public static void put(String key, String value) {
      prefs.putString(key, value);
      // Every put is flushed at once.
      prefs.flush();
   }
}
