// Stand-in for Firebase's FirebaseRemoteConfig under the renamed name the code uses: fetching succeeds
// but brings no remote values, so every key reads as the empty string and the app's defaults apply.
package remoteconfig;

import tasks.Task;

public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettingsAsync(RemoteConfigSettings settings) {
    }

    public Task<Void> fetch(long minimumFetchIntervalSeconds) {
        return new Task<>(null, null);
    }

    public void activate() {
    }

    public String getString(String key) {
        return "";
    }
}
