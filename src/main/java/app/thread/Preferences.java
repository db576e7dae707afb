package app.thread;

/**
 * libGDX Preferences under the member names PreferenceStore calls.
 */
public class Preferences {
   public final com.badlogic.gdx.Preferences prefs;

   public Preferences(com.badlogic.gdx.Preferences prefs) {
      this.prefs = prefs;
   }

   public String get(String key, String defValue) {
      return prefs.getString(key, defValue);
   }

   public void put(String key, String value) {
      prefs.putString(key, value);
   }

   public void flush() {
      prefs.flush();
   }
}
