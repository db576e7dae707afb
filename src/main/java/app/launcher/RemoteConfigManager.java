/*
 * Wraps Firebase Remote Config. The constructor applies default settings, starts a fetch and
 * activates the result on success. Each getter reads the key as a string and converts it,
 * returning an empty TaggedValue instead of throwing.
 */
package app.launcher;

import android.util.Log;

import com.zalteTor.Launchers.AndroidLauncher;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import app.util2.TaggedValue;

public class RemoteConfigManager {

    public FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager(AndroidLauncher activity) {
        // A failure during setup is swallowed and leaves remoteConfig null. The getters then throw
        // NullPointerException internally and return empty.
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
            remoteConfig.setConfigSettingsAsync(configSettings);

            // The argument is the cache expiration in seconds. Fetched values are not seen until
            // activate runs; until then the getters return defaults.
            remoteConfig.fetch(1).addOnCompleteListener(activity, new OnCompleteListener<Void>() {

                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        Log.i("firebaseRemoteConfig", "success");
                        remoteConfig.activate();
                    } else {
                        Log.i("firebaseRemoteConfig", "failed");
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    public TaggedValue<Float> getFloat(String key) {
        try {
            String value = remoteConfig.getString(key);

            // An empty string is treated as an absent value.
            if (value.equals("")) {
                return TaggedValue.empty();
            } else {
                // A non-numeric value such as "abc" throws NumberFormatException, which the catch
                // turns into empty.
                return TaggedValue.of(Float.parseFloat(value));
            }
        } catch (Exception e) {
            return TaggedValue.empty();
        }
    }

    public TaggedValue<Integer> getInt(String key) {
        try {
            String value = remoteConfig.getString(key);

            if (value.equals("")) {
                return TaggedValue.empty();
            } else {
                // parseInt rejects decimals, so "2.5" gives empty here, while getFloat gives 2.5.
                return TaggedValue.of(Integer.parseInt(value));
            }
        } catch (Exception e) {
            return TaggedValue.empty();
        }
    }

    public TaggedValue<String> getString(String key) {
        try {
            String value = remoteConfig.getString(key);

            if (value.equals("")) {
                return TaggedValue.empty();
            } else {
                return TaggedValue.of(value);
            }

        } catch (Exception e) {
            return TaggedValue.empty();
        }
    }


}
