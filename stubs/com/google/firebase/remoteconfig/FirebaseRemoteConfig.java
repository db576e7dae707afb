// Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfig: fetching succeeds
// but brings no remote values, so every key reads as the empty string and the app's defaults apply.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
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
