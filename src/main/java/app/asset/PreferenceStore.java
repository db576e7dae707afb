package app.asset;

import app.components.ComponentHealth;
import app.core.Features;
import app.thread.MainThreadPoster;
import app.thread.Preferences;
import ui.Screen;

public class PreferenceStore {
   static {
      ComponentHealth.allValid();
   }

   public static Preferences prefs;

   /**
    * Debug mode uses the registry prefix plus ".c", otherwise "Preference". prefs is static, so
    * each construction replaces it.
    */
   public PreferenceStore() {
      String prefName = Features.isDebugMode() ? Screen.registry.getGameName() + ".c" : "Preference";
      prefs = MainThreadPoster.prefsFactory.getPrefs(prefName);
   }

   public static String get(String key, String fallback) {
      return prefs.get(key, fallback);
   }

   /**
    * Every put is flushed immediately.
    */
   public static void put(String key, String value) {
      prefs.put(key, value);
      prefs.flush();
   }
}
